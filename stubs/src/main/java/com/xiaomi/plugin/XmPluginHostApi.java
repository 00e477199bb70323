/*
 * Stand-in for the plugin host's API (com.xiaomi.plugin), which is not served by any registry:
 * the app calls it for red points, skin values shared by the host and stat records. No host runs
 * here, so it shares no values, and the stat records go to the log (tag "XmPluginHostApi").
 */
package com.xiaomi.plugin;

import android.util.Log;

public class XmPluginHostApi {
    private static final String TAG = "XmPluginHostApi";
    private static final XmPluginHostApi INSTANCE = new XmPluginHostApi();

    private final RedpointManager redpointManager = new RedpointManager();

    public static XmPluginHostApi instance() {
        return INSTANCE;
    }

    public RedpointManager getRedpointManager() {
        return redpointManager;
    }

    /** A value the host shares with plugins under group and key, or null when none is set. */
    public Object getSharedValue(String group, String key) {
        return null;
    }

    /** A touch (tap) stat record. */
    public void addTouchRecord2(String floor, String trace, String spm, String extra) {
        Log.i(TAG, "touch " + floor + " " + trace + " " + spm + " " + extra);
    }

    /** An exposure stat record. */
    public void addVisibleRecord(String floor, String trace, String extra, String spm) {
        Log.i(TAG, "visible " + floor + " " + trace + " " + extra + " " + spm);
    }
}
