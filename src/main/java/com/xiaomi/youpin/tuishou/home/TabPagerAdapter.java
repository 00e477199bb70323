/*
 * Turns each page of the current Tab into a PageFragment for the home ViewPager, and gives every
 * page after the first a random start delay.
 */
package com.xiaomi.youpin.tuishou.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xiaomi.youpin.log.LogUtils;
import com.xiaomi.youpin.tuishou.home.page.PageFragment;
import com.xiaomi.youpin.tuishou.home.pojo.Tab;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public static final String logTag = "TabPagerAdapter";

    private Tab tab;
    private Random random = new Random();

    public TabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setTab(Tab tab) {
        this.tab = tab;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 starts at once; the others wait 1000 to 1999 ms. For example, nextInt
        // returning 250 gives 1250, spreading the start of pages created together.
        long delay = 0;
        if (position != 0) {
            delay = 1000 + random.nextInt(1000);
        }
        long pageId = tab.getPages().get(position).getId();
        LogUtils.i(logTag,pageId);
        return PageFragment.newInstance(pageId, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public int getCount() {
        // Zero before setTab, so the pager calls neither getItem nor getPageTitle while tab is
        // null.
        return tab == null ? 0 : tab.getPages().size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tab.getPages().get(position).getPageName();
    }

}
