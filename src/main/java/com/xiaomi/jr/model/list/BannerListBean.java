/*
 * A BANNER_LIST row holding a list of banners, each an image url plus its TargetBean.
 */
package com.xiaomi.jr.model.list;

import android.databinding.BaseObservable;

import java.util.List;

public class BannerListBean extends BaseItemBean {
    private List<BannerItemBean> banners;

    /**
     * Fixes the row type, which has no setter, so the row cannot become another kind.
     */
    public BannerListBean() {
        super(Type.BANNER_LIST);
    }

    public List<BannerItemBean> getBanners() {
        return banners;
    }

    public static class BannerItemBean extends BaseObservable {
        private String imageUrl;
        private TargetBean target;

        public String getImageUrl() {
            return imageUrl;
        }

        public TargetBean getTarget() {
            return target;
        }
    }
}
