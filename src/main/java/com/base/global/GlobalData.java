/*
 * Holds process-wide state: on first use of the class the static block tries to load two native
 * libraries and records whether that worked. init, called with the Application, stores it, caches
 * the screen metrics and builds the shared thread pool. Until init runs, getApplication,
 * displayMetrics and getExecutor yield null and the screen sizes stay 0.
 */
package com.base.global;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.base.log.MyLog;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GlobalData {
    public final static int processorCount = Runtime.getRuntime().availableProcessors();

    private static Application application;
    private static ThreadPoolExecutor[] executors = new ThreadPoolExecutor[1];
    private static boolean libLoaded;

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static DisplayMetrics displayMetrics;

    static {

        // Catching Throwable also covers UnsatisfiedLinkError, so a missing library leaves
        // libLoaded false instead of failing class initialization; gnustl_shared is loaded before
        // broadcast.
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("broadcast");
            libLoaded = true;
        } catch (Throwable throwable) {
            MyLog.error(throwable);
            libLoaded = false;
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static void init(final Application application) {
        // Only the first call takes effect; later calls, even with another Application, are
        // ignored.
        if (GlobalData.application == null) {
            GlobalData.application = application;
            initScreenMetrics(application);
            initExecutor();
        }
    }

    public static boolean isLibLoaded() {
        return libLoaded;
    }

    private static void initScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        displayMetrics = dm;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private static void initExecutor() {
        PoolThreadFactory factory = new PoolThreadFactory();

        // Zero core threads plus a SynchronousQueue hand each task straight to an idle thread or a
        // new one, up to 20 per processor (160 on 8 cores); idle threads exit after 30 seconds,
        // and past the maximum the default policy throws.
        executors[0] = new ThreadPoolExecutor(
                0,
                processorCount *20,
                30L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                factory);
        executors[0].allowCoreThreadTimeOut(true);
    }

    public static Executor getExecutor(int level) {
        // Only level 0 exists; positive levels are rejected.
        if (level > 0)
            throw new IllegalArgumentException("wrong level");
        return executors[level];
    }
}
