/*
 * Drives real activity lifecycles through a freshly built AppLifecycleManager and records the
 * listener callbacks it fires, in order. The manager is a singleton, so before each test its
 * instance field is cleared by reflection, and a new manager is built, bound to the application
 * and given a recording listener. Time-based decisions are reached by advancing the main looper's
 * clock rather than by waiting.
 */
package com.xiaomi.miot.store.common;

import android.app.Application;
import android.content.Intent;

import com.xiaomi.youpin.tuishou.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AppLifecycleManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private AppLifecycleManager manager;

    @Before
    public void freshManagerOnThisApplication() throws Exception {
        // A manager left over from an earlier test would keep its own state and listeners; with
        // the field set to null, getInstance creates a new one.
        Field field = AppLifecycleManager.class.getDeclaredField("__INSTANCE__");
        field.setAccessible(true);
        field.set(null, null);
        manager = AppLifecycleManager.getInstance();
        manager.initial(app);
        manager.registerAppLifecycleListener(new AppLifecycleManager.AppLifecycleListener() {
            public void onQuit() {
                events.add("quit");
            }

            public void onEnter() {
                events.add("enter");
            }

            public void onBackground() {
                events.add("background");
            }
        });
    }

    @Test
    public void quitWhenNoScreenIsLeftThenEnterAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().destroy();
        // Advancing the clock by the quit delay lets the pending quit check run after the last
        // activity has been destroyed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AppLifecycleManager.TIME_ACTIVITY_QUIT));
        assertTrue(manager.isAppQuit());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A new activity started after the quit must report enter, and the order matters: quit
        // first.
        assertEquals(List.of("quit", "enter"), events);
    }

    @Test
    public void backgroundWhenNoScreenResumesAfterHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // 100 ms more: the broadcast was seen to reach its receiver 15 ms after it was sent
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AppLifecycleManager.TIME_ACTIVITY_ONBACKGROUND + 100));
        // After the close-system-dialogs broadcast only background is reported, with no quit or
        // enter, while the activity stays alive.
        assertEquals(List.of("background"), events);
    }
}
