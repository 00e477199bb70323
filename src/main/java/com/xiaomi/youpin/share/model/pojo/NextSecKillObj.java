package com.xiaomi.youpin.share.model.pojo;

import java.io.Serializable;

/**
 * The next flash-sale session shown on a goods poster: prices in cents, start in epoch seconds.
 */
public class NextSecKillObj implements Serializable {
    private long startTime;
    private String name;
    private String pic;
    private Integer priceMore;
    private Integer activityPrice;
    private Integer marketPrice;

    public long getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public Integer getPriceMore() {
        return priceMore;
    }

    public Integer getActivityPrice() {
        return activityPrice;
    }

    public Integer getMarketPrice() {
        return marketPrice;
    }
}
