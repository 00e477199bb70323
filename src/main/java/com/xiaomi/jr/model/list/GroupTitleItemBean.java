/*
 * A GROUP_TITLE row. Unlike most rows, its title has a setter, so code can fill it in.
 */
package com.xiaomi.jr.model.list;

public class GroupTitleItemBean extends BaseItemBean {
    private String title;

    public GroupTitleItemBean() {
        super(Type.GROUP_TITLE);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
