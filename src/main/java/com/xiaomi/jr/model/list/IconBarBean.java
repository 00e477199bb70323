/*
 * An ICON_BAR row holding a list of icon entries, each an icon url, a label and a TargetBean.
 */
package com.xiaomi.jr.model.list;

import android.databinding.BaseObservable;

import java.util.List;

public class IconBarBean extends BaseItemBean {
    private List<IconItemBean> items;

    public IconBarBean() {
        super(Type.ICON_BAR);
    }

    public List<IconItemBean> getItems() {
        return items;
    }

    /**
     * Entries are not rows: they have no Type and are reached only through the bar's list.
     */
    public static class IconItemBean extends BaseObservable {
        private String iconUrl;
        private String label;
        private TargetBean target;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLabel() {
            return label;
        }

        public TargetBean getTarget() {
            return target;
        }
    }
}
