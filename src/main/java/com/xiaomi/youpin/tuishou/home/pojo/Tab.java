package com.xiaomi.youpin.tuishou.home.pojo;

import java.util.List;

/**
 * The home tabs: one page each.
 */
public class Tab {

    private List<Page> pages;

    public List<Page> getPages() {
        return pages;
    }
}
