package com.xiaomi.youpin.share.model;

import java.io.Serializable;

/**
 * What the poster screen draws: the poster (a CommodityPoster or a TimelinePoster) and its type,
 * 0 for goods, 3 for a timeline round.
 */
public class PosterData implements Serializable {
    private final Object poster;
    private final int type;

    private PosterData(Object poster, int type) {
        this.poster = poster;
        this.type = type;
    }

    public static PosterData create(Object poster, int type) {
        return new PosterData(poster, type);
    }

    public Object getPoster() {
        return poster;
    }

    public int getType() {
        return type;
    }
}
