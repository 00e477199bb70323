/*
 * Holds the share data of a timeline round, reached through Round.getShareInfo: the link title and
 * description, a poster image URL, and, in Extra, the round's commodities and start time.
 */
package com.xiaomi.youpin.tuishou.home.page.pojo;

import com.xiaomi.youpin.share.model.pojo.Commodity;

import java.util.List;

/**
 * How a timeline round is shared: link texts, poster image and the round's commodities.
 */
public class TimelineShare {
    private String title;
    private String desc;
    private String posterImgUrl;
    private Extra extra;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPosterImgUrl() {
        return posterImgUrl;
    }

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {
        private List<Commodity> commodities;
        /**
         * Kept as a String here, while Round keeps its times as long epoch seconds.
         */
        private String startTime;

        public List<Commodity> getCommodities() {
            return commodities;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
