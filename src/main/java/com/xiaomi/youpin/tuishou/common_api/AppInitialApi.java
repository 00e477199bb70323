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
import java.util.concurrent.ExecutorService;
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
            // The executor is shut down at once: it runs the task it holds, then its thread ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            initFuture = executor.submit(callable);
            executor.shutdown();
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
            // thread was interrupted; an interrupt is kept on the thread.
            initFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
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
            // The state is checked again once the receiver is registered: a broadcast sent in
            // between is sent once more, and the receiver still runs the callback only once.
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
            if (isInitialized()) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(INITIAL_FINISHED_ACTION));
            }
        }
    }
}
