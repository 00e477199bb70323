package com.xiaomi.youpin.tuishou.home.pojo;

import com.xiaomi.youpin.tuishou.home.page.pojo.Section;

import java.util.List;

/**
 * A home page: its id, its tab name, and its sections (absent in tab lists).
 */
public class Page {

    private long id;
    private String pageName;
    private List<Section> sections;

    public long getId() {
        return id;
    }

    public String getPageName() {
        return pageName;
    }

    public List<Section> getSections() {
        return sections;
    }
}
