/*
 * Checks app-wide start-up behaviour. Every screen is closed once the app has stayed out of the
 * foreground past ActivityLifecycleManager's clear interval, and returning in time cancels that.
 * Background initialisation reports completion on the main thread, even when it finishes right
 * around the check. The server's answer decides the stored recommendation flag shown in the
 * privacy settings, and start-up hooks register themselves when they are constructed. Timed
 * behaviour is driven by advancing the main looper's clock, and work done on other threads or over
 * the stub server is polled with Waits.until.
 */
package com.xiaomi.youpin.tuishou;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.xiaomi.youpin.tuishou.common_api.AppInitialApi;
import com.xiaomi.youpin.tuishou.common_api.CommonApi;
import com.xiaomi.youpin.tuishou.setting.SettingsKt;
import com.xiaomi.youpin.tuishou.setting.activity.PrivacySettingActivity;
import com.xiaomi.youpin.tuishou.startup.ApplicationLifeCycle;
import com.xiaomi.youpin.tuishou.startup.LifeCycleManager;
import com.xiaomi.yp_ui.widget.settings.SettingsItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.AppTestRunner;
import stubserver.StubServer;
import testutil.Waits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyScreenClosesLongAfterTheAppLeftTheForeground() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // One second short of the interval, nothing has been closed yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ActivityLifecycleManager.CLEAR_INTERVAL_MS - 1000));
        assertFalse(activity.isFinishing());
        // 100 ms more: the broadcast was seen to reach its receiver 15 ms after it was sent
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackCancelsTheClose() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Delivers the broadcast so that the close is scheduled before the activity comes back.
        shadowOf(getMainLooper()).idle();
        // Stops and then resumes the activity, as when the user returns to the app.
        controller.pause().stop().restart().start().resume();
        // Idling a second past the interval would have closed the activity if the close were still
        // pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ActivityLifecycleManager.CLEAR_INTERVAL_MS + 1000));
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void backgroundInitFinishesAndCallsBackOnTheMainThread() {
        AppInitialApi init = AppInitialApi.getInstance();
        // Blocks until initialisation is done, so the callback below is registered after it has
        // finished.
        init.awaitInit(app);
        assertTrue(init.isInitialized());
        AtomicInteger calls = new AtomicInteger();
        init.whenInitialized(app, () -> {
            // Even when initialisation is already over, the callback is expected to run on the
            // main thread, which is reached here by idling the looper.
            assertTrue(Thread.currentThread() == getMainLooper().getThread());
            calls.incrementAndGet();
        });
        shadowOf(getMainLooper()).idle();
        assertEquals(1, calls.get());
    }

    @Test
    public void initEndingJustAfterTheCheckStillCallsBack() {
        AppInitialApi init = new AppInitialApi() {
            private boolean checked;

            // An empty performInit leaves completion to the awaitInit call in isInitialized.
            @Override
            protected void performInit() {
            }

            @Override
            public synchronized boolean isInitialized() {
                // The first check reads false and then completes initialisation before returning,
                // so whenInitialized sees not-done while init has in fact just finished; it must
                // still call back exactly once.
                boolean done = super.isInitialized();
                if (!checked) {
                    checked = true;
                    awaitInit(app);
                }
                return done;
            }
        };
        AtomicInteger calls = new AtomicInteger();
        init.whenInitialized(app, calls::incrementAndGet);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, calls.get());
    }

    @Test
    public void serverDecidesTheRecommendationFlag() throws Exception {
        StubServer server = StubServer.start();
        String key = "openRecommend/" + CommonApi.instance().getImei();
        // Waits for the refresh run at start-up to store the flag, so that refresh cannot later
        // overwrite the change made below.
        Waits.until("the start-up refresh", () -> PreferenceManager.getDefaultSharedPreferences(app)
                .contains("personalized_service"));
        // The stub server's state is keyed per device id, and 0 asks for the recommendation to be
        // off.
        server.state.put(key, 0);

        SettingsKt.refreshLocalSettingStatus();
        // getBoolean defaults to true here, so only a stored false ends this wait.
        Waits.until("the flag turned off", () -> !PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("personalized_service", true));
        PrivacySettingActivity settings = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        assertFalse(((SettingsItemView) settings.findViewById(R.id.ts_personalized_service)).isChecked());
    }

    @Test
    public void startupHooksRegisterThemselves() {
        ApplicationLifeCycle hook = new ApplicationLifeCycle() {
        };
        // Constructing the hook, with no register call, must be enough for it to appear in the
        // manager's list.
        assertTrue(LifeCycleManager.getInstance().getLifeCycles().contains(hook));
    }
}
