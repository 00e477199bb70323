package com.xiaomi.youpin.tuishou.common_api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * if you want to init param to all Api ,you must invoke startInit at sometime, invoke awaitInit sometime , invoke isInitialized sometime,
 * and if you want to get msg when initialized ,you must invoke whenInitialized
 * when startInit finish will send broadcast INITIAL_FINISHED_ACTION
 */
public abstract class AppInitialApi {

    private volatile boolean initialized = false;
    Future initFuture = null;
    public static final String INITIAL_FINISHED_ACTION = "app_initial_finally_broadcast_action";
    /**
     * Guarded by the class lock through the synchronized static accessors.
     */
    private static AppInitialApi instance;

    protected AppInitialApi() {
    }

    protected static synchronized void setInstance(AppInitialApi appInitialManageImp) {
        instance = appInitialManageImp;
    }

    public static synchronized AppInitialApi getInstance() {
        return instance;
    }

    public interface IsInitialedCallback {
        void onInitialized();
    }

    protected abstract void performInit();

    /**
     * 异步初始化commonapi
     * @param context
     */
    public synchronized void startInit(Context context){
        // A second call is a no-op even after a failure, because the Future stays set.
        if (initFuture == null){//确保只会执行一次
            Callable callable = new Callable() {
                @Override
                public Object call() throws Exception {
                    performInit();
                    // If performInit throws, initialized stays false, no broadcast is sent, and
                    // the error only reaches callers of awaitInit.
                    initialized = true;
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(INITIAL_FINISHED_ACTION));
                    return null;
                }
            };
            // This single-thread executor is never shut down; its thread stays alive after the
            // task ends.
            initFuture = Executors.newSingleThreadExecutor().submit(callable);
        }
    }

    /**
     * 等待初始化完成，未开始时先开始初始化
     * @param context
     */
    public synchronized void awaitInit(Context context){
        if (initFuture == null){//确保只会执行一次
            startInit(context);
        }
        try {
            // Errors are only printed, so this returns normally even when init failed or the
            // thread was interrupted.
            initFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * A null context runs the callback immediately on the calling thread, even when init has not
     * finished.
     */
    public void whenInitialized(final Context context, final IsInitialedCallback callback) {
        if (context == null) {
            if (callback != null) {
                callback.onInitialized();
            }
            return;
        }

        if (isInitialized()) {
            if (callback != null) {
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    if (callback != null) {
                        callback.onInitialized();
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onInitialized();
                            }
                        }
                    });
                }
            }
        } else {
            // Checking the state and then registering can miss a broadcast sent in between, in
            // which case the callback never fires.
            final IntentFilter filter = new IntentFilter(INITIAL_FINISHED_ACTION);
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    // Unregisters on the first broadcast, so each callback runs at most once.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                    if (callback != null) {
                        callback.onInitialized();
                    }
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
    }
}
