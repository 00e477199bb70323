/*
 * Starts the process-wide services when the app starts, exposes the Application as a static
 * instance and context, and closes all screens a fixed time after the app leaves the foreground.
 * onCreate sets instance first so the code it starts can reach getAppContext. scheduleClear and
 * cancelClear share one main-thread handler and the manager's clearRunnable.
 */
package com.xiaomi.youpin.tuishou;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.miot.store.common.AppLifecycleManager;
import com.xiaomi.youpin.tuishou.common_api.AppInitialApi;
import com.xiaomi.youpin.tuishou.home.util.HomeServiceCache;
import com.xiaomi.youpin.tuishou.login.LoginInstance;
import com.xiaomi.youpin.tuishou.screenshot.ScreenshotDetector;
import com.xiaomi.youpin.tuishou.screenshot.ScreenshotReceiver;
import com.xiaomi.youpin.tuishou.setting.SettingsKt;
import com.xiaomi.youpin.tuishou.startup.ApplicationLifeCycle;
import com.xiaomi.youpin.tuishou.startup.LifeCycleManager;

import top.srsea.lever.Lever;

/**
 * The app's Application: holds the process-wide context and starts the app-wide services.
 */
public class PrilaTiaApplication extends Application {
    /**
     * Null until onCreate runs; getInstance and getAppContext return it as is.
     */
    private static PrilaTiaApplication instance;

    /**
     * Bound to the main looper, so the clear runs on the main thread whatever thread schedules it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivityLifecycleManager activityLifecycleManager;

    public static PrilaTiaApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static void registerLifeCycle(ApplicationLifeCycle lifeCycle) {
        LifeCycleManager.getInstance().getLifeCycles().add(lifeCycle);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisation below, since code such as CommonApi.getImei reads
        // getAppContext.
        instance = this;
        // YouPinShareApi.getInstance reads this context back through Lever.getContext.
        Lever.init(this);
        com.xiaomi.jr.AppContext.init(this);

        activityLifecycleManager = new ActivityLifecycleManager();
        // scheduleClear and cancelClear read this manager's clearRunnable, so it is created here
        // at startup.
        registerActivityLifecycleCallbacks(activityLifecycleManager);
        AppLifecycleManager.getInstance().initial(this);
        LoginInstance.getInstance();
        ScreenshotDetector.getInstance().startListening(this);
        ScreenshotReceiver.getInstance().register();

        AppInitialManagerImp.init();
        AppInitialApi.getInstance().whenInitialized(this, SettingsKt::refreshLocalSettingStatus);
        HomeServiceCache.refresh();

        // Only lifecycles added by this point get onStartup from this loop.
        for (ApplicationLifeCycle lifeCycle : LifeCycleManager.getInstance().getLifeCycles()) {
            lifeCycle.onStartup();
        }
    }

    /**
     * The app left the foreground: every screen closes after ActivityLifecycleManager.CLEAR_INTERVAL_MS.
     */
    public void scheduleClear() {
        // Removing first keeps one pending close, so a second call restarts the delay instead of
        // queuing another.
        handler.removeCallbacks(activityLifecycleManager.clearRunnable);
        handler.postDelayed(activityLifecycleManager.clearRunnable, ActivityLifecycleManager.CLEAR_INTERVAL_MS);
    }

    /**
     * The app is in the foreground again: the pending close is cancelled.
     */
    public void cancelClear() {
        handler.removeCallbacks(activityLifecycleManager.clearRunnable);
    }
}
