/*
 * Tracks whether the app is running, has quit or is in the background by counting created
 * activities through Application lifecycle callbacks and by posting delayed messages to the main
 * thread. initial must be called once with the Application; it registers the callbacks and a
 * receiver for ACTION_CLOSE_SYSTEM_DIALOGS. Until then no events arrive, and appEnter, appQuit and
 * appOnBackground return early. When no activity is alive, a quit message fires 5 s later and
 * tells listeners and local broadcast receivers; the next activity creation then reports entry.
 * Per-activity callbacks registered here are forwarded from the global callbacks.
 */
package com.xiaomi.miot.store.common;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.xiaomi.youpin.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppLifecycleManager {
    /**
     * Created lazily by getInstance, which is synchronized on the class, so concurrent first calls
     * share one instance.
     */
    private static AppLifecycleManager __INSTANCE__;

    static final String TAG = "AppLifecycleManager";
    /**
     * Message codes for mMainHandler, also used with removeMessages to cancel a pending timer.
     */
    static final int MSG_APP_QUIT = 1;
    static final int MSG_APP_ONBACKGROUND = 2;

    public static final String APP_ENTER_BROADCAST = "app_enter_broadcast";
    public static final String APP_QUIT_BROADCAST = "app_quit_broadcast";
    public static final String APP_ON_BACKGROUND = "app_on_background";

    /**
     * Delays in milliseconds passed to sendEmptyMessageDelayed.
     */
    static final int TIME_ACTIVITY_QUIT = 5000;
    static final int TIME_ACTIVITY_ONBACKGROUND = 5000;

    List<AppLifecycleListener> mAppLifecycleListeners;
    /**
     * Weak keys mean this map alone does not keep an Activity alive. Entries are also removed
     * explicitly in onActivityDestroyed.
     */
    Map<Activity, List<Application.ActivityLifecycleCallbacks>> mActivityLifecycleCallbackMap;

    //记录当前集合activity 的个数
    private int mActivityCreatedCount = 0;
    Application mApplication;
    /**
     * Set by the quit timer and cleared by the next onActivityCreated. mIsAppOnBackground is set
     * by the background timer and cleared by any resume.
     */
    private boolean mIsAppQuit = false;
    private boolean mIsAppOnBackground = false;

    private AppLifecycleManager() {
        mAppLifecycleListeners = new ArrayList<>();
        mActivityLifecycleCallbackMap = new WeakHashMap<>();
    }

    public synchronized static AppLifecycleManager getInstance() {
        if (__INSTANCE__ == null) {
            __INSTANCE__ = new AppLifecycleManager();
        }

        return __INSTANCE__;
    }

    /**
     * contains uses equals, so registering an equal listener a second time is ignored.
     */
    public synchronized void registerAppLifecycleListener(AppLifecycleListener listener) {
        if (mAppLifecycleListeners.contains(listener)) {
            return;
        }

        mAppLifecycleListeners.add(listener);
    }

    public synchronized void unregisterAppLifecycleListener(AppLifecycleListener listener) {
        mAppLifecycleListeners.remove(listener);
    }

    /**
     * A null activity or listener is ignored. Adding the same listener twice for one activity
     * stores it twice, so it then receives each event twice.
     */
    public synchronized void registerActivityLifecycleListener(Activity activity, Application.ActivityLifecycleCallbacks listener) {
        if(activity == null || listener == null) {
            return;
        }
        List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
        if(callbacks == null) {
            callbacks = new ArrayList<>();
            mActivityLifecycleCallbackMap.put(activity, callbacks);
        }
        callbacks.add(listener);
    }

    /**
     * Removes one occurrence and does nothing when no list exists for the activity.
     */
    public synchronized void unRegisterActivityLifecycleListener(Activity activity, Application.ActivityLifecycleCallbacks listener) {
        if(activity == null || listener == null) {
            return;
        }
        List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
        if(callbacks == null) {
            return;
        }
        callbacks.remove(listener);
    }

    /**
     * The guard makes every later call a no-op, including one with a different Application. The
     * first quit timer starts here, so if no activity is created within 5 s, mIsAppQuit becomes
     * true and the first later creation triggers appEnter.
     */
    public synchronized void initial(Application application) {
        if(mApplication != null) {//防止重复注册
            return;
        }
        LogUtils.d(TAG, "initial");
        this.mApplication = application;
        //注册 生命周期监听
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

        //5s后如果没有任何Activity被创建,认为APP还没有创建过
        mMainHandler.sendEmptyMessageDelayed(MSG_APP_QUIT, TIME_ACTIVITY_QUIT);

        //添加监听 用于判断 系统对话框是否被点击
        application.registerReceiver(mBaseActivityReceiver, mIntentFilter);

    }

    /**
     * Read without synchronization. It stays false until a quit timer has fired with no live
     * activities.
     */
    public boolean isAppQuit() {
        return mIsAppQuit;
    }

    //响应 系统对话框的事件监听
    private final BroadcastReceiver mBaseActivityReceiver = new BroadcastReceiver() {
        // Each broadcast restarts the timer. For example, two broadcasts 3 s apart give one
        // background event 5 s after the second, unless onActivityResumed cancels it first.
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否是系统 的窗口
            if(TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
                mMainHandler.removeMessages(MSG_APP_ONBACKGROUND);
                //5s后如果没有任何Activity被resume,认为APP已进入后台
                mMainHandler.sendEmptyMessageDelayed(MSG_APP_ONBACKGROUND, TIME_ACTIVITY_ONBACKGROUND);
            }
        }
    };

    //监听系统对话框的过滤器
    private final IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    //延时处理APP的退出和进入后台事件
    Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_APP_QUIT:
                    // The count is checked when the message fires, so quit is reported only if no
                    // activity is alive at that moment.
                    if(mActivityCreatedCount <= 0) {//定时结束时仍无存活的Activity 认为app已经退出
                        LogUtils.d(TAG, "IsAppQuit");
                        mIsAppQuit = true;
                        appQuit();//通知APP退出
                    }
                    break;
                case MSG_APP_ONBACKGROUND:
                    // Fires regardless of the activity count. Only a resume before the delay ends
                    // prevents it.
                    mIsAppOnBackground = true;
                    appOnBackground();//通知APP进入后台
                    break;
            }
        }
    };

    //监听所有Activity的生命周期,并分发给该Activity注册的回调
    Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtils.d(TAG, "onActivityCreated:" + activity.getLocalClassName());
            mActivityCreatedCount++;


            //记录集合activity 的个数
            if (mActivityCreatedCount <= 0) {
                mActivityCreatedCount = 1;
            }

            // The old flag is captured before clearing, so appEnter fires only on the first
            // creation after a reported quit. Cancelling the pending quit timer means an activity
            // created within 5 s of the last destroy prevents the quit report.
            boolean quit = mIsAppQuit;
            mIsAppQuit = false;
            mMainHandler.removeMessages(MSG_APP_QUIT);

            //通知APP已经进入
            if (quit) {
                appEnter();
            }

            List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
            if(callbacks != null) {
                // Iterates from the last index down, so the most recently registered callback runs
                // first. A callback can remove itself during its call without disturbing the rest
                // of the loop; the same pattern is used by every forwarding method below.
                for(int i = callbacks.size() - 1;i >= 0;i--) {
                    callbacks.get(i).onActivityCreated(activity, savedInstanceState);
                }
            }
        }
        @Override
        public void onActivityStarted(Activity activity) {
            List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
            if(callbacks != null) {
                for(int i = callbacks.size() - 1;i >= 0;i--) {
                    callbacks.get(i).onActivityStarted(activity);
                }
            }
        }
        @Override
        public void onActivityResumed(Activity activity) {
            // Any resume clears the background state and cancels a pending background timer
            // started by a system-dialog close.
            mIsAppOnBackground = false;
            mMainHandler.removeMessages(MSG_APP_ONBACKGROUND);

            List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
            if(callbacks != null) {
                for(int i = callbacks.size() - 1;i >= 0;i--) {
                    callbacks.get(i).onActivityResumed(activity);
                }
            }
        }
        @Override
        public void onActivityPaused(Activity activity) {
            List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
            if(callbacks != null) {
                for(int i = callbacks.size() - 1;i >= 0;i--) {
                    callbacks.get(i).onActivityPaused(activity);
                }
            }
        }
        @Override
        public void onActivityStopped(Activity activity) {
            List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
            if(callbacks != null) {
                for(int i = callbacks.size() - 1;i >= 0;i--) {
                    callbacks.get(i).onActivityStopped(activity);
                }
            }
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
            if(callbacks != null) {
                for(int i = callbacks.size() - 1;i >= 0;i--) {
                    callbacks.get(i).onActivitySaveInstanceState(activity, outState);
                }
            }
        }
        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtils.d(TAG, "onActivityDestroyed:" + activity.getLocalClassName());
            List<Application.ActivityLifecycleCallbacks> callbacks = mActivityLifecycleCallbackMap.get(activity);
            if(callbacks != null) {
                for(int i = callbacks.size() - 1;i >= 0;i--) {
                    callbacks.get(i).onActivityDestroyed(activity);
                }
            }
            // The entry is dropped only after the destroy event has been forwarded, so registered
            // callbacks still see it.
            mActivityLifecycleCallbackMap.remove(activity);

            //去除集合activity 个数
            mActivityCreatedCount--;


            // At zero live activities the quit timer restarts. For example, closing the last
            // activity at t=0 reports quit at t=5 s unless another activity is created before
            // then.
            if (mActivityCreatedCount <= 0) {
                mActivityCreatedCount = 0;

                mMainHandler.removeMessages(MSG_APP_QUIT);
                mMainHandler.sendEmptyMessageDelayed(MSG_APP_QUIT, TIME_ACTIVITY_QUIT);
            }
        }
    };

    /**
     * Listeners are called from last registered to first, then a local broadcast carrying
     * APP_ENTER_BROADCAST reaches in-process receivers. Called only from onActivityCreated after a
     * reported quit.
     */
    private synchronized void appEnter() {
        if (mApplication == null) {
            return;
        }
        LogUtils.d(TAG, "appEnter");
        for (int i = mAppLifecycleListeners.size() - 1; i >= 0; i--) {
            mAppLifecycleListeners.get(i).onEnter();
        }
        //发送进入广播
        Intent intent = new Intent();
        intent.setAction(APP_ENTER_BROADCAST);
        LocalBroadcastManager.getInstance(mApplication).sendBroadcast(intent);
    }

    /**
     * Runs on the main looper from mMainHandler. It notifies listeners in reverse order and then
     * sends APP_QUIT_BROADCAST locally.
     */
    private synchronized void appQuit() {
        if (mApplication == null) {
            return;
        }
        LogUtils.d(TAG, "appQuit");
        for (int i = mAppLifecycleListeners.size() - 1; i >= 0; i--) {
            mAppLifecycleListeners.get(i).onQuit();
        }
        //发送退出广播
        Intent intent = new Intent();
        intent.setAction(APP_QUIT_BROADCAST);
        LocalBroadcastManager.getInstance(mApplication).sendBroadcast(intent);
    }

    /**
     * Runs from mMainHandler after the background delay. It notifies listeners in reverse order
     * and then sends APP_ON_BACKGROUND locally.
     */
    private synchronized void appOnBackground() {
        if (mApplication == null) {
            return;
        }
        LogUtils.d(TAG, "appOnBackground");
        for (int i = mAppLifecycleListeners.size() - 1; i >= 0; i--) {
            mAppLifecycleListeners.get(i).onBackground();
        }
        //发送进入后台广播
        Intent intent = new Intent();
        intent.setAction(APP_ON_BACKGROUND);
        LocalBroadcastManager.getInstance(mApplication).sendBroadcast(intent);
    }

    //APP 生命周期的监听
    public interface AppLifecycleListener {
        void onQuit();

        void onEnter();

        void onBackground();
    }


}
