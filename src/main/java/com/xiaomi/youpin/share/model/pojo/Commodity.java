/*
 * Holds one commodity of a timeline poster; it has getters only, so code here cannot change it
 * once it is filled.
 */
package com.xiaomi.youpin.share.model.pojo;

import java.io.Serializable;

/**
 * One commodity of a timeline poster: prices in cents.
 */
public class Commodity implements Serializable {
    private String img;
    private String title;
    private String desc;
    /**
     * The prices are boxed, so each may be null where the source leaves it out.
     */
    private Integer price;
    private Integer orig;
    private Integer priceMore;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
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
}
