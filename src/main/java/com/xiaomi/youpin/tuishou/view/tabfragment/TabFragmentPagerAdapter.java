/*
 * Supplies the tab count and, for each position from 0 to count minus one, its fragment, title and
 * icon resource.
 */
package com.xiaomi.youpin.tuishou.view.tabfragment;

import android.support.v4.app.Fragment;

public abstract class TabFragmentPagerAdapter {
    public abstract int getCount();

    public abstract Fragment getFragment(int position);

    public abstract CharSequence getPageTitle(int position);

    public abstract int getPageIconResId(int position);
}
