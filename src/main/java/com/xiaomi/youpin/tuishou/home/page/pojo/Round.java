/*
 * Holds one timeline round as the server sends it: its id, time window, goods and share data.
 * SectionConverter passes a section's current round and all its rounds to TimelineItem unchanged.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

import java.util.List;

/**
 * One round of the timeline floor; times in epoch seconds.
 */
public class Round {

    private long id;
    private long startTime;
    private long endTime;
    private List<Goods> goodsList;
    private TimelineShare shareInfo;

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public TimelineShare getShareInfo() {
        return shareInfo;
    }
}
