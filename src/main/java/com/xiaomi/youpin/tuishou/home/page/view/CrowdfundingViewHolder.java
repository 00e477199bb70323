/*
 * Shows crowdfunding goods cards in the layout the caller passes, and differs from
 * BaseGoodsViewHolder only in which image URL it picks.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;

/**
 * Crowdfunding goods cards show the goods' plain picture.
 */
public class CrowdfundingViewHolder extends BaseGoodsViewHolder {

    public CrowdfundingViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Returns the goods' pictureUrl as the card image.
     */
    @Override
    protected String getImageUrl(Goods goods) {
        return goods.getPictureUrl();
    }
}
