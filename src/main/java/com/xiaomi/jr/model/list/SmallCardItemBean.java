/*
 * A SMALL_CARD row of four read-only strings: cover image url, title, subtitle and price text. It
 * does no formatting of its own.
 */
package com.xiaomi.jr.model.list;

public class SmallCardItemBean extends BaseItemBean {
    private String coverUrl;
    private String titleText;
    private String subtitleText;
    private String priceText;

    public SmallCardItemBean() {
        super(Type.SMALL_CARD);
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getPriceText() {
        return priceText;
    }
}
