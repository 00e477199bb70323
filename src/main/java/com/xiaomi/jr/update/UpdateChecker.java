/*
 * Reports that no newer version exists. It logs, and unless silent, posts a toast to the main
 * thread through one shared Handler whose pending posts cancel removes.
 */
package com.xiaomi.jr.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xiaomi.jr.R;
import com.xiaomi.jr.common.utils.MifiLog;

/**
 * Stand-in of the app-update service: no update service runs here, so the running version is always
 * the latest one.
 */
public class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void checkUpdate(final Activity activity, boolean silent) {
        MifiLog.i(TAG, "no newer version");
        if (silent) {
            return;
        }
        // Posting lets callers on any thread show the toast, which needs the main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void checkOnLaunch(Activity activity) {
        // Silent, so launch checks only log.
        checkUpdate(activity, true);
    }

    public static void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
