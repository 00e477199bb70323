/*
 * Holds one goods card's data as the server sends it and exposes it only through getters, with no
 * setters. SectionConverter groups these objects into goods rows, and the holders then pick the
 * fields they show; for example, CrowdfundingViewHolder takes pictureUrl as its image.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

import java.util.List;

/**
 * One goods of a home floor: prices in cents.
 */
public class Goods {
    private long gid;
    private String name;
    private String summary;
    private String jumpUrl;
    /**
     * This is one of four image URLs. Which one a card shows depends on its holder.
     */
    private String pictureUrl;
    private String pic;
    private String imgSquare;
    private String imgHorizon;
    /**
     * The price fields are boxed Integer, so a missing price reads as null and must be checked
     * before unboxing. By contrast, earn is a primitive int and reads as 0 when absent.
     */
    private Integer priceMin;
    private Integer marketPrice;
    private Integer priceAfterCoupon;
    private Integer activityPrice;
    private Integer estimateSendCouponAmount;
    private Integer couponValue;
    private int earn;
    /**
     * The flags are boxed too, so null means absent, and unboxing a null flag throws a
     * NullPointerException.
     */
    private Boolean priceTag;
    private Boolean showEstimateSendCoupon;
    /**
     * These lists may be null; nothing here replaces a missing list with an empty one.
     */
    private List<Tag> tags;
    private List<Kol> kolList;
    private GoodsShare shareInfo;

    public long getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPic() {
        return pic;
    }

    public String getImgSquare() {
        return imgSquare;
    }

    public String getImgHorizon() {
        return imgHorizon;
    }

    public Integer getPriceMin() {
        return priceMin;
    }

    public Integer getMarketPrice() {
        return marketPrice;
    }

    public Integer getPriceAfterCoupon() {
        return priceAfterCoupon;
    }

    public Integer getActivityPrice() {
        return activityPrice;
    }

    public Integer getEstimateSendCouponAmount() {
        return estimateSendCouponAmount;
    }

    public Integer getCouponValue() {
        return couponValue;
    }

    public int getEarn() {
        return earn;
    }

    public Boolean getPriceTag() {
        return priceTag;
    }

    public Boolean getShowEstimateSendCoupon() {
        return showEstimateSendCoupon;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<Kol> getKolList() {
        return kolList;
    }

    public GoodsShare getShareInfo() {
        return shareInfo;
    }
}
