package com.xiaomi.jr;

import android.content.Context;

import com.xiaomi.jr.api.ApiFactory;
import com.xiaomi.jr.utils.MiCloudSyncUtils;

/** Work of the main screen's start: while the splash shows, and a while later. */
public class StartupTasks {
    public static void runOnSplash(Context context) {
        ApiFactory.getInstance();
    }

    public static void runDeferred(Context context) {
        MiCloudSyncUtils.reportSyncStatus(context);
    }
}
