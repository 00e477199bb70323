/*
 * Forwards messages unchanged to android.util.Log at error, info, warning or verbose level.
 */
package com.xiaomi.jr.common.utils;

import android.util.Log;

public class MifiLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
