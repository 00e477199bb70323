/*
 * Replacement for the host's log helper com.xiaomi.youpin.log: writes to android.util.Log.
 */
package com.xiaomi.youpin.log;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
