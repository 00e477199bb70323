/*
 * Callback for tab switches; TabFragmentView passes -1 as oldTab on the first selection.
 */
package com.xiaomi.youpin.tuishou.view.tabfragment;

public interface TabFragmentChanged {
    void onTabChanged(int oldTab, int newTab);
}
