/*
 * Formats second-based Unix timestamps as yyyy-MM-dd HH:mm:ss in the default time zone. Each field
 * getter formats the timestamp again and parses the digits at fixed offsets of that string.
 */
package com.xiaomi.youpin.tuishou.home.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 秒级时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long timestamp) {
        // Seconds become milliseconds, so 90 becomes 90000.
        Date date = new Date(timestamp * 1000);
        // A new formatter on each call uses the default locale and time zone, so the results
        // follow the device's zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 年
     */
    public static int getYear(long timestamp) {
        String time = formatTime(timestamp);
        // The offsets follow the pattern: year 0-4, month 5-7, day 8-10, hour 11-13, minute 14-16,
        // second 17-19.
        return Integer.parseInt(time.substring(0, 4));
    }

    /**
     * 月
     */
    public static int getMonth(long timestamp) {
        String time = formatTime(timestamp);
        return Integer.parseInt(time.substring(5, 7));
    }

    /**
     * 日
     */
    public static int getDay(long timestamp) {
        String time = formatTime(timestamp);
        return Integer.parseInt(time.substring(8, 10));
    }

    /**
     * 时
     */
    public static int getHour(long timestamp) {
        String time = formatTime(timestamp);
        return Integer.parseInt(time.substring(11, 13));
    }

    /**
     * 分
     */
    public static int getMinute(long timestamp) {
        String time = formatTime(timestamp);
        return Integer.parseInt(time.substring(14, 16));
    }

    /**
     * 秒
     */
    public static int getSecond(long timestamp) {
        String time = formatTime(timestamp);
        return Integer.parseInt(time.substring(17, 19));
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        // Same day means equal year, month and day in the default time zone; the check stops at
        // the first difference.
        return getYear(timestamp1) == getYear(timestamp2)
                && getMonth(timestamp1) == getMonth(timestamp2)
                && getDay(timestamp1) == getDay(timestamp2);
    }

}
