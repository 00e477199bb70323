package com.xiaomi.youpin.tuishou.home.page.pojo;

/**
 * Goods of a timed spike with the spike's start time in epoch seconds.
 */
public class GoodsObject {

    private Goods goods;
    private long startTime;

    public Goods getGoods() {
        return goods;
    }

    public long getStartTime() {
        return startTime;
    }
}
