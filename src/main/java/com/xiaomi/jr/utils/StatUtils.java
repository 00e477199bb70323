/*
 * Writes statistics calls to the log under one tag. Timings live in a concurrent map from key to
 * start time: startTiming sets or restarts a key, markTiming logs the elapsed time and keeps the
 * key, endTiming logs and removes it, and cancelTiming drops it without logging.
 */
package com.xiaomi.jr.utils;

import android.app.Activity;
import android.os.SystemClock;

import com.xiaomi.jr.common.utils.MifiLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the statistics service: no stat service runs here, so events, page views and timings
 * are written to the log.
 */
public class StatUtils {
    private static final String TAG = "MifiStat";
    /**
     * Start times come from elapsedRealtime, which keeps counting in deep sleep and ignores
     * wall-clock changes, so the differences are real durations.
     */
    private static final Map<String, Long> timers = new ConcurrentHashMap<>();

    public static void onPageLoadStart(String page) {
        MifiLog.i(TAG, "page load start " + page);
    }

    public static void onPageLoadEnd(String page) {
        MifiLog.i(TAG, "page load end " + page);
    }

    public static void recordEvent(String category, String action, Map<String, String> params, String from,
                                   String extData) {
        MifiLog.i(TAG, "event " + category + "/" + action + " " + params + " from " + from + " " + extData);
    }

    public static void recordPageView(Activity activity, String category, String page, String source, String tag,
                                      Map<String, String> params) {
        MifiLog.i(TAG, "page view " + category + "/" + page + " source " + source + " " + tag + " " + params);
    }

    public static boolean isTiming(String key) {
        return timers.containsKey(key);
    }

    public static void startTiming(String key) {
        timers.put(key, SystemClock.elapsedRealtime());
    }

    public static void endTiming(String key) {
        // Removing before logging means a second endTiming for the same key logs nothing, and
        // ending a key that was never started does nothing.
        Long start = timers.remove(key);
        if (start != null) {
            MifiLog.i(TAG, key + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void cancelTiming(String key) {
        timers.remove(key);
    }

    public static void markTiming(String key) {
        Long start = timers.get(key);
        if (start != null) {
            MifiLog.i(TAG, key + " at " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    /**
     * Example: page "home" gives "home_full" or "home_first"; a null pageId gives "null_first".
     */
    public static String getPageStatKey(String pageId, boolean full) {
        return pageId + (full ? "_full" : "_first");
    }
}
