/*
 * A LINE_1 row holding just a title and a subtitle, with getters only.
 */
package com.xiaomi.jr.model.list;

public class Line1ItemBean extends BaseItemBean {
    private String title;
    private String subtitle;

    public Line1ItemBean() {
        super(Type.LINE_1);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
