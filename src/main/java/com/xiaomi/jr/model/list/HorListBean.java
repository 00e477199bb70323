/*
 * A HOR_LIST row that wraps a horizontal list of entries, each with an image, title, subtitle and
 * TargetBean.
 */
package com.xiaomi.jr.model.list;

import android.databinding.BaseObservable;

import java.util.List;

public class HorListBean extends BaseItemBean {
    private List<HorListItemBean> items;

    public HorListBean() {
        super(Type.HOR_LIST);
    }

    public List<HorListItemBean> getItems() {
        return items;
    }

    /**
     * Entries extend BaseObservable but not BaseItemBean, so they carry no Type or group index of
     * their own.
     */
    public static class HorListItemBean extends BaseObservable {
        private String imageUrl;
        private String title;
        private String subtitle;
        private TargetBean target;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public TargetBean getTarget() {
            return target;
        }
    }
}
