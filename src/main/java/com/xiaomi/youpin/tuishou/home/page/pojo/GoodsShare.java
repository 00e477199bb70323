package com.xiaomi.youpin.tuishou.home.page.pojo;

import com.xiaomi.youpin.share.model.pojo.CommodityPoster;

import java.util.Map;

/**
 * How a goods is shared: the share link's parameters and the poster.
 */
public class GoodsShare {
    private Map<String, String> contentMap;
    private CommodityPoster poster;

    public Map<String, String> getContentMap() {
        return contentMap;
    }

    public CommodityPoster getPoster() {
        return poster;
    }
}
