/*
 * Turns Unix timestamps in seconds into local date fields by formatting them as "yyyy-MM-dd
 * HH:mm:ss" in the default time zone and parsing fixed character ranges back out; each getter
 * formats anew.
 */
package com.xiaomi.prilatia.share.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间计算类
 */
public class TimeUtils {
    /**
     * 将Timestamp格式化为日期时间字符串
     *
     * @param timestamp 秒
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long timestamp) {
        // Seconds are scaled to the milliseconds Date expects.
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static int getYear(long timestamp) {
        return Integer.parseInt(formatTime(timestamp).substring(0, 4));
    }

    public static int getMonth(long timestamp) {
        // Characters 5 and 6 are the month digits, after the four-digit year and a dash.
        return Integer.parseInt(formatTime(timestamp).substring(5, 7));
    }

    public static int getDay(long timestamp) {
        return Integer.parseInt(formatTime(timestamp).substring(8, 10));
    }

    public static int getHour(long timestamp) {
        return Integer.parseInt(formatTime(timestamp).substring(11, 13));
    }

    public static int getMinute(long timestamp) {
        return Integer.parseInt(formatTime(timestamp).substring(14, 16));
    }

    public static int getSecond(long timestamp) {
        return Integer.parseInt(formatTime(timestamp).substring(17, 19));
    }

    /**
     * Days are compared in the default time zone, so the result can differ between zones.
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        return getYear(timestamp1) == getYear(timestamp2) &&
                getMonth(timestamp1) == getMonth(timestamp2) &&
                getDay(timestamp1) == getDay(timestamp2);
    }
}
