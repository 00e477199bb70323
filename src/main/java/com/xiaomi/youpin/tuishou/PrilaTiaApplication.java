package com.xiaomi.youpin.tuishou;

import android.app.Application;
import android.content.Context;

import com.xiaomi.youpin.tuishou.startup.ApplicationLifeCycle;
import com.xiaomi.youpin.tuishou.startup.LifeCycleManager;

/**
 * The app's Application: holds the process-wide context.
 */
public class PrilaTiaApplication extends Application {
    private static PrilaTiaApplication instance;

    public static PrilaTiaApplication a() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context b() {
        return getAppContext();
    }

    public static void registerLifeCycle(ApplicationLifeCycle lifeCycle) {
        LifeCycleManager.getInstance().getLifeCycles().add(lifeCycle);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.xiaomi.jr.AppContext.init(this);
    }
}
