/*
 * A LINE_3 row holding a title, subtitle, tag, icon url, a flag that hides its badge, and an
 * optional nested left item.
 */
package com.xiaomi.jr.model.list;

public class Line3ItemBean extends BaseItemBean {
    private String title;
    private String subtitle;
    private String tag;
    private String iconUrl;
    /**
     * Defaults to false, so the badge shows unless the data sets this flag.
     */
    private boolean badgeHidden;
    private Line3ItemLeftItemBean leftItem;

    public Line3ItemBean() {
        super(Type.LINE_3);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isBadgeHidden() {
        return badgeHidden;
    }

    public Line3ItemLeftItemBean getLeftItem() {
        return leftItem;
    }

    /**
     * Has plain public fields and does not extend BaseObservable, so changes to it are not
     * observed.
     */
    public static class Line3ItemLeftItemBean {
        public String title;
        public String subtitle;
    }
}
