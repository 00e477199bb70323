/*
 * Wraps the MiStatInterface statistics library behind static helpers. init passes the app id, key
 * and channel to the library and installs an HTTP event filter through URLStatsRecorder. The
 * tracking and flush helpers forward to the library and catch and log any exception, so these
 * calls do not throw to callers. trackEvent adds the network type and client parameters to every
 * event before sending it.
 */
package com.xiaomi.jr.common.stat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.jr.common.Client;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.mistatistic.sdk.BuildSetting;
import com.xiaomi.mistatistic.sdk.MiStatInterface;
import com.xiaomi.mistatistic.sdk.URLStatsRecorder;
import com.xiaomi.mistatistic.sdk.controller.HttpEventFilter;
import com.xiaomi.mistatistic.sdk.data.HttpEvent;

import java.util.HashMap;
import java.util.Map;

public class MiStatUtils {
    public static final boolean DEBUG = false;
    public static final String TAG = "MiStatUtils";

    public static void init(Context context, String appId, String appKey, String channelId) {
        MiStatInterface.a(context, appId, appKey, channelId);
        BuildSetting.d();
        MiStatInterface.a(true);

        URLStatsRecorder.a();
        // The filter returns each HttpEvent it receives unchanged.
        URLStatsRecorder.a(new HttpEventFilter() {
            @Override
            public HttpEvent a(HttpEvent httpEvent) {
                return httpEvent;
            }
        });
    }

    public static void trackActivity(Activity activity) {
        // Exceptions are logged at info level; String.valueOf turns a null message into the text
        // "null".
        try {
            MiStatInterface.a(activity, null);
        } catch (Exception e) {
            Log.i(TAG, String.valueOf(e.getLocalizedMessage()));
        }
    }

    public static void flush() {
        try {
            MiStatInterface.c();
        } catch (Exception e) {
            Log.i(TAG, String.valueOf(e.getLocalizedMessage()));
        }
    }

    public static void trackEvent(Context context, String category, String action, Map<String, String> params) {
        // Entries are merged in this order: caller params, then networkType, then client params. A
        // later source overwrites an earlier one with the same key, so a caller's own
        // "networkType" entry is replaced.
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        map.put("networkType", Utils.getNetworkType(context));
        map.putAll(Client.getClientParams(context));
        try {
            MiStatInterface.a(category, action, map);
        } catch (Exception e) {
            Log.i(TAG, String.valueOf(e.getLocalizedMessage()));
        }

    }

    public static void trackLog(Context context, String log) {
        Map<String, String> obj = new HashMap<>();
        // The text goes under the key "log" in an event whose category and action are both "log",
        // so it also carries the network and client fields.
        obj.put("log", log);
        trackEvent(context, "log", "log", obj);
    }
}
