/*
 * Holds the data a goods poster is drawn from; NewSharePosterActivity hands an instance found
 * inside PosterData to TimedSpikePosterProvider. Product, price and session fields have getters
 * only, while avatar, nickName and inviteCode have setters, so a caller can fill in the sharer
 * after the rest is loaded.
 */
package com.xiaomi.youpin.share.model.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A flash-sale goods poster: prices in cents, times in epoch seconds.
 */
public class CommodityPoster implements Serializable {
    private String img;
    private String title;
    private String desc;
    private String productNameHeadTag;
    /**
     * PosterProvider.bindPrice turns a cents value into yuan text, so 12900 is shown as "129" and
     * 12990 as "129.9".
     */
    private Integer price;
    private Integer orig;
    private Integer priceMore;
    /**
     * Start and end are primitive longs, so a value the source leaves out reads as 0, not null.
     */
    private long startTime;
    private long endTime;
    /**
     * A null or empty list is what PosterProvider.bindSummaryList treats as nothing to show,
     * hiding its container.
     */
    private List<String> summaryList;
    private String activityTag;
    private NextSecKillObj nextSecKillObj;
    private String avatar;
    private String avatarFrame;
    private String nickName;
    private String inviteCode;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getProductNameHeadTag() {
        return productNameHeadTag;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getOrig() {
        return orig;
    }

    public Integer getPriceMore() {
        return priceMore;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<String> getSummaryList() {
        return summaryList;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public NextSecKillObj getNextSecKillObj() {
        return nextSecKillObj;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
