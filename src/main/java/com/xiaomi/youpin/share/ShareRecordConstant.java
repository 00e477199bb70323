/*
 * Holds string constants for share records: one group names the share method (plain, poster,
 * screenshot, app) and the other names the action taken, such as a channel, save or copy.
 */
package com.xiaomi.youpin.share;

public class ShareRecordConstant {
    //方式
    public static final String SHARE = "Share";
    public static final String POSTER_SHARE = "PosterShare";
    public static final String SCREENSHOT_SHARE = "ScreenshotShare";
    public static final String SHARE_APP = "ShareApp";

    //操作类型
    public static final String WECHAT_FRIEND = "wechat_friend";
    public static final String MOMENTS = "moments";
    public static final String WEIBO = "weibo";
    public static final String POSTER = "poster";
    public static final String SAVE = "save";
    public static final String COPY = "copy";
}
