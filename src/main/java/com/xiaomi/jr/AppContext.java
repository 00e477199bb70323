/*
 * Keeps the application context and a list of live activities, both set up by init(), which must
 * run before get(), relaunch() or exit(). init registers lifecycle callbacks that add each
 * activity when it is created and remove it when it is destroyed, so exit() can finish every
 * screen still alive. It also starts the boot-to-splash timing stat.
 */
package com.xiaomi.jr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.jr.utils.StatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The finance part's process-wide context, set by the application at start, and the activities alive.
 */
public class AppContext {
    private static Context context;
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Context appContext) {
        // The application context is kept rather than the one passed in, so the static field never
        // holds an activity; the cast to Application below relies on this.
        context = appContext.getApplicationContext();
        activities.clear();
        StatUtils.startTiming("boot_to_splash_v2");
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation and destruction change the list; the other callbacks are empty.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
            }
        });
    }

    public static Context get() {
        return context;
    }

    /** Starts the main screen again in a new task. */
    public static void relaunch() {
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK drops the task's
        // existing activities so the main screen starts fresh.
        context.startActivity(new Intent(context, MiFinanceActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Closes the app's screens; the process stays. */
    public static void exit() {
        // A copy is iterated so that removals made by the destroy callback cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
