/*
 * Hosts a single store page fragment in a container and rebuilds it only when an incoming intent
 * asks for a different URL. The page URL comes from the intent's data URI, else from a "url" extra
 * or saved-state entry, else from a built-in default, and is saved back under the same "url" key.
 * When the host provider check in onCreate matches, a close-system-dialogs broadcast starts a 30
 * second timer on a weak-reference handler. The activity finishes only if it is still paused when
 * the timer fires. onResume cancels the timer, and onDestroy unregisters the receiver before
 * dropping the handler.
 */
package com.xiaomi.miot.store.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.xiaomi.miot.store.R;
import com.xiaomi.miot.store.api.MiotStoreApi;
import com.xiaomi.miot.store.api.MiotStoreBaseReactFragmentActivity;
import com.xiaomi.miot.store.api.RNStoreApiProvider;
import com.xiaomi.miot.store.common.RNAppStoreApiManager;
import com.xiaomi.miot.store.utils.InputMethodManagerLeakUtils;
import com.xiaomi.miot.store.utils.Utils;
import com.xiaomi.youpin.component.router.RWPageManager;
import com.xiaomi.youpin.log.LogUtils;
import com.xiaomi.youpin.youpin_common.StoreApiManager;
import com.xiaomi.youpin.youpin_common.StoreApiProvider;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class MiotStoreLiveSingleTaskMainActivity extends MiotStoreBaseReactFragmentActivity {

    /**
     * Removing this key in onCreate stops a restored copy of the old fragment from sharing the
     * container with the fresh one added there.
     */
    static final String fragmentsStateKey = "android:support:fragments";

    /**
     * 收到自动Home键广播后，如果处于后台超过30秒，自动关闭页面
     */
    public static final int finishDelayMillis = 30 * 1000;

    /**
     * The only message code the handler acts on; the receiver removes it before re-sending, so at
     * most one finish is pending.
     */
    static final int MSG_FINISH = 1;

    private static final String LOG_TAG = "MiotStoreMainActivity";

    private static final String LIVE_PAGE_TAG = "TAG_LIVE";

    RNStoreApiProvider storeApiProvider;

    /**
     * One reference is created in onCreate and passed to the page manager and the provider, and
     * the same object is handed back to both on destroy.
     */
    private WeakReference<Activity> activityRef;

    private Fragment liveFragment;

    private String currentUrl;

    /**
     * Set in onPause and cleared in onResume; handleFinishMessage reads it so a timer that fires
     * after the user returns does nothing.
     */
    boolean paused = false;

    // true when running inside the SmartHome host; enables auto finish after the home key
    boolean isSmartHome = false;

    Handler handler = null;

    /**
     * Each broadcast restarts the 30000 ms countdown. It is registered only after handler exists
     * and unregistered before handler is nulled.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                handler.removeMessages(MSG_FINISH);
                handler.sendEmptyMessageDelayed(MSG_FINISH, finishDelayMillis);
            }
        }
    };

    /**
     * Example: a broadcast arrives at 0 s and the activity stays paused, so it finishes at 30 s.
     * If it resumes at 10 s, onResume removes the message first.
     */
    public void handleFinishMessage(Message message) {
        if (message.what == MSG_FINISH && paused && isSmartHome) {
            LogUtils.d(LOG_TAG, "finish");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // drop the saved fragment state so fragments are not restored by the framework
        if (savedInstanceState != null) {
            // Without this, the restored fragment and the one added below would both sit in
            // R.id.container.
            savedInstanceState.remove(fragmentsStateKey);
        }
        super.onCreate(savedInstanceState);
        LogUtils.d(LOG_TAG, "onCreate");
        Utils.a(true, this);
        applyStatusBarStyle();
        // Created before the early return so onDestroy can always call it, even after the early
        // finish below.
        handler = new ActivityHandler(this);

        if (MiotStoreApi.a() == null) {
            LogUtils.e(LOG_TAG, "mStoreApiManager  == null finish");
            finish();
            return;
        }

        StoreApiProvider apiProvider = StoreApiManager.a().b();
        if(apiProvider != null && apiProvider.c().equals("SmartHome")){
            isSmartHome = true;
        }
        // On recreation the saved bundle carries the URL written by onSaveInstanceState.
        // currentUrl is still null here, so the call always sets it.
        applyUrlFromIntent(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());


        activityRef  =  new WeakReference<Activity> (this);
        RWPageManager.a(activityRef, LIVE_PAGE_TAG);
        setContentView(R.layout.miotstore_main_activity);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Built from currentUrl, so applyUrlFromIntent must run first.
        liveFragment = MiotStoreApi.a().a(currentUrl, false);
        ft.add(R.id.container, liveFragment);
        ft.commit();

        RNAppStoreApiManager rnAppStoreApiManager = RNAppStoreApiManager.getInstance();
        if (rnAppStoreApiManager != null) {
            storeApiProvider = rnAppStoreApiManager.getProvider();
            if (storeApiProvider != null) {
                storeApiProvider.a(activityRef);
            }
        }

        // Same condition guards unregisterReceiver in onDestroy, keeping register and unregister
        // paired.
        if (isSmartHome) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(homeKeyReceiver, filter);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must precede applyUrlFromIntent, which reads getIntent().getData() rather than the
        // passed intent.
        setIntent(intent);
        // A true result means the URL is unchanged, ignoring case, so the current fragment is
        // kept.
        if (applyUrlFromIntent(intent.getExtras())) {
            return;
        }
        if (liveFragment != null) {
            // Synchronous commits that are allowed after state is saved: the old fragment is gone
            // before the new one is added.
            getSupportFragmentManager().beginTransaction().remove(liveFragment).commitNowAllowingStateLoss();
        }
        liveFragment = MiotStoreApi.a().a(currentUrl, false);
        getSupportFragmentManager().beginTransaction().add(R.id.container, liveFragment).commitNowAllowingStateLoss();
    }

    private boolean applyUrlFromIntent(Bundle bundle) {
        // A data URI takes precedence; the bundle's "url" is consulted only when the intent has
        // none.
        Uri uri = getIntent().getData();
        if (bundle != null && uri == null) {
            String urlFromBundle = bundle.getString("url");
            if (!TextUtils.isEmpty(urlFromBundle)) {
                uri = Uri.parse(urlFromBundle);
            }
        }
        String tempUrl = "http://home.mi.com/shop/main";
        if (uri != null) {
            tempUrl = uri.toString();
        }
        // Example: current ".../Main", new ".../main" compare equal, so the method returns true
        // and currentUrl stays as it was.
        if (currentUrl != null && currentUrl.equalsIgnoreCase(tempUrl)) {
            return true;
        }
        currentUrl = tempUrl;
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        LogUtils.d(LOG_TAG, "onSaveInstanceState");
        if (!TextUtils.isEmpty(currentUrl)) {
            // Written under the same key applyUrlFromIntent reads, so recreation reopens the same
            // page.
            outstate.putString("url", currentUrl);
        }


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(LOG_TAG, "onResume");

        paused = false;
        // Cancels any finish scheduled by the home-key receiver while the activity was in the
        // background.
        handler.removeMessages(MSG_FINISH);

        if (storeApiProvider != null) {
            storeApiProvider.c(activityRef);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(LOG_TAG, "onPause");
        paused = true;


        if (storeApiProvider != null) {
            storeApiProvider.d(activityRef);
        }


    }


    @Override
    protected void onDestroy() {
        LogUtils.d(LOG_TAG, "onDestroy");

        if (isSmartHome) {
            unregisterReceiver(homeKeyReceiver);
        }
        // Passing null clears every pending message, including a scheduled finish.
        handler.removeCallbacksAndMessages(null);
        handler = null;

        // Each link of the chain can be null during teardown, so all are checked before clearing
        // the decor view's pending callbacks.
        if (getWindow() != null && getWindow().getDecorView() != null && getWindow().getDecorView().getHandler() != null) {
            getWindow().getDecorView().getHandler().removeCallbacksAndMessages(null);
        }

        super.onDestroy();
        InputMethodManagerLeakUtils.a(this);
        if (storeApiProvider != null) {
            storeApiProvider.b(activityRef);
            storeApiProvider = null;
        }

        RWPageManager.a(activityRef);

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide animation replaces the default exit transition,
        // also when the timer triggers the finish.
        overridePendingTransition(R.anim.activity_slide_in_left,R.anim.activity_slide_out_right);
    }

    // Translucent status bar with dark icons: Meizu flag via reflection first, standard API as fallback
    private void applyStatusBarStyle() {
        boolean handled;
        // A match marks the style as handled, so both the reflective and the standard branches are
        // skipped for this device.
        if (Build.BRAND.equalsIgnoreCase("htc") && Build.MODEL.contains("M8w")) {
            handled = true;
        } else {
            handled = false;
        }
        if (!handled) {
            handled = false;
            try {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                Field darkIconFlagField = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkIconFlagField.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                // ORs the vendor flag constant into the existing flags value, leaving the other
                // bits set.
                meizuFlagsField.setInt(attributes, darkIconFlagField.getInt(null) | meizuFlagsField.getInt(attributes));
                getWindow().setAttributes(attributes);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                handled = true;
            } catch (Exception ignored) {}
        }
        // Fallback on API 21 and above: full-screen layout under a light status bar with dark
        // icons and a set bar colour.
        if (!handled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(33554431);
        }
    }

    /**
     * Static and holding only a weak reference, so a delayed message cannot keep a destroyed
     * activity in memory; messages are dropped once the activity is collected or finishing.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<MiotStoreLiveSingleTaskMainActivity> activityReference;

        private ActivityHandler(MiotStoreLiveSingleTaskMainActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            if (activityReference != null) {
                MiotStoreLiveSingleTaskMainActivity activity = activityReference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.handleFinishMessage(message);
                }
            }
        }
    }
}
