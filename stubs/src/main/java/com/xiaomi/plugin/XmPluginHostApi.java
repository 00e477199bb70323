/*
 * Stand-in for the plugin host's API (com.xiaomi.plugin), which is not served by any registry:
 * the app calls it for red points and for skin values shared by the host. No host runs here, so it
 * shares no values.
 */
package com.xiaomi.plugin;

public class XmPluginHostApi {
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
}
