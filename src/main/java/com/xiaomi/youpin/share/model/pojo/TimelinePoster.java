/*
 * Holds the data of a timeline round poster, which NewSharePosterActivity draws through
 * TimelinePosterProvider. Unlike CommodityPoster, its start time is a String kept as given, and
 * most fields have setters, so a caller can assemble it piece by piece before wrapping it in
 * PosterData.
 */
package com.xiaomi.youpin.share.model.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A timeline round poster: its start time and commodities, and who shares it.
 */
public class TimelinePoster implements Serializable {
    private String startTime;
    private List<Commodity> commodities;
    private String bgImg;
    private String avatar;
    private String avatarFrame;
    private String nickName;
    private String inviteCode;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<Commodity> getCommodities() {
        return commodities;
    }

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show up
     * here.
     */
    public void setCommodities(List<Commodity> commodities) {
        this.commodities = commodities;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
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
