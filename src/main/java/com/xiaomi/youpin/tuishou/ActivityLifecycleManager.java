/*
 * Tracks every created activity through weak references and finishes all that are still alive when
 * the clear task runs. Saving instance state or a close-system-dialogs broadcast asks the
 * application to schedule that task, and starting any activity asks it to cancel. Entries are
 * removed when their activity is destroyed.
 */
package com.xiaomi.youpin.tuishou;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.youpin.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity资源管理
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    public static String TAG = "ActivityLifecycleManager";

    public static final int CLEAR_INTERVAL_MS = 160000;

    /**
     * Walks the list newest first and calls finish on each live activity; the entries are removed
     * later, through onActivityDestroyed.
     */
    public Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "run clear");

            for (int i = activityRefs.size() - 1; i >= 0; i--) {
                Activity activity = activityRefs.get(i).get();
                if (activity != null
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                    LogUtils.d(TAG, "finish:" + activity.getLocalClassName());
                    activity.finish();
                }
            }
        }
    };

    private final BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                PrilaTiaApplication.getInstance().scheduleClear();
            }
        }
    };

    private final IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    /**
     * Weak references keep this list from holding activities in memory after they are gone.
     */
    List<WeakReference<Activity>> activityRefs = new ArrayList<>();

    public ActivityLifecycleManager(){
        // Registered on the application context, so that context must exist before this manager is
        // constructed.
        PrilaTiaApplication.getAppContext().registerReceiver(this.systemDialogReceiver, this.closeDialogFilter);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starting any activity cancels a pending clear, so a clear runs only if no activity
        // starts after it is scheduled.
        PrilaTiaApplication.getInstance().cancelClear();
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        PrilaTiaApplication.getInstance().scheduleClear();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.d(TAG, "onActivityDestroyed:" + activity.getLocalClassName());
        // Searches from the end and removes only the first matching entry.
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            Activity tracked = activityRefs.get(i).get();
            if (tracked == activity) {
                activityRefs.remove(i);
                break;
            }
        }
    }
}
