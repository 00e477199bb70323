package com.xiaomi.youpin.tuishou.home.skin.pojo;

/**
 * A skin and its time window in epoch seconds; any field may be missing.
 */
public class Skin {

    private Long id;
    private Long startTime;
    private Long endTime;
    private TopSkin topSkin;
    private BottomSkin bottomSkin;

    public Long getId() {
        return id;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public TopSkin getTopSkin() {
        return topSkin;
    }

    public BottomSkin getBottomSkin() {
        return bottomSkin;
    }
}
