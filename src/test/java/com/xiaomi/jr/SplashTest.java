/*
 * Checks the splash dialog and the guide. A first start shows a skippable intro for about three
 * seconds and then opens the guide. Later starts show the splash for two seconds. Pages are built
 * only after the splash, a signed-in start runs the post-login tasks, and a finished guide is not
 * shown again. Time moves forward only when the tests idle the main looper's clock.
 */
package com.xiaomi.jr;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.xiaomi.jr.accounts.SimpleAccountLoginCallback;
import com.xiaomi.jr.accounts.XiaomiAccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppTestRunner;
import stubserver.StubServer;

import static com.xiaomi.jr.JrTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SplashTest {
    /**
     * Destroys the screens each test started, including the one added by hand below.
     */
    @After
    public void closeMain() {
        JrTestHost.closeMain();
    }

    @Test
    public void theFirstStartShowsTheIntroThenTheGuide() {
        MiFinanceActivity activity = JrTestHost.startMain(null, true);
        // Lets the dialog appear before it is fetched.
        idle(100);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_skip).getVisibility());
        // At 3.2 s in total, the intro has closed and the guide is the next activity started.
        idle(3100);
        assertFalse(splash.isShowing());
        assertEquals(GuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartsShowTheSplashForTwoSeconds() {
        MiFinanceActivity activity = JrTestHost.startMain(null, false);
        // At 1 s the splash is up; by 2.1 s it is gone. This is not a first start, so nothing else
        // is started.
        idle(1000);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        idle(1100);
        assertFalse(splash.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void layoutPassesAloneWaitForTheSplash() {
        // The screen is only created, not resumed, so the splash has not run.
        ActivityController<MiFinanceActivity> controller = Robolectric.buildActivity(MiFinanceActivity.class).create();
        JrTestHost.started.add(controller);
        ViewTreeObserver observer = controller.get().findViewById(R.id.root_view).getViewTreeObserver();
        // Two global layout passes on their own must not build pages. The three pages appear only
        // after the screen becomes visible and the looper runs.
        observer.dispatchOnGlobalLayout();
        observer.dispatchOnGlobalLayout();
        assertEquals(0, controller.get().pages.size());
        controller.start().resume().visible();
        idle(100);
        assertEquals(3, controller.get().pages.size());
    }

    /**
     * A callback with no overrides, passed only so login has something to call.
     */
    private final SimpleAccountLoginCallback signedIn = new SimpleAccountLoginCallback() {
    };

    @Test
    public void aSignedInStartRunsThePostLoginTasks() throws InterruptedException {
        JrTestHost.syncSettings();
        StubServer server = StubServer.start();
        Activity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // Signs in and waits for the sync status upload, then removes it, so a new entry can come
        // only from the main screen's start.
        XiaomiAccountManager.getInstance().login(version, signedIn);
        JrTestHost.waitUntil(() -> server.state.containsKey("jr.cloudSyncStatus"));
        server.state.remove("jr.cloudSyncStatus");

        JrTestHost.startMain(null, false);
        // A fresh sync status shows that the post-login tasks ran at start.
        JrTestHost.waitUntil(() -> server.state.containsKey("jr.cloudSyncStatus"));
        // By 2.1 s later the splash has closed, even with the tasks running.
        idle(2100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void skipClosesTheIntroAtOnce() {
        JrTestHost.startMain(null, true);
        idle(100);
        Dialog splash = ShadowDialog.getLatestDialog();
        // Skip closes the intro long before its timer runs out.
        splash.findViewById(R.id.splash_skip).performClick();
        idle(100);
        assertFalse(splash.isShowing());
    }

    @Test
    public void theGuideClosesAtStartAndIsNotShownAgain() {
        // Goes to page index 2 before pressing start, which must finish the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        idle(100);
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(guide.isFinishing());

        // A first start would open the guide after the intro. Because the guide was finished,
        // nothing is started even after 3.2 s.
        MiFinanceActivity activity = JrTestHost.startMain(null, true);
        idle(3200);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
