package com.xiaomi.jr;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SyncAdapterType;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.jr.flow.FlowAdapter;
import com.xiaomi.jr.flow.FlowRecyclerView;
import com.xiaomi.jr.model.list.BaseItemBean;
import com.xiaomi.jr.model.list.ButtonItemBean;
import com.xiaomi.jr.model.list.GroupTitleItemBean;
import com.xiaomi.jr.model.list.Line1ItemBean;
import com.xiaomi.jr.model.list.Line3ItemBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the finance tests share: waiting for answers from other threads, the main screen, its flow list. */
public final class JrTestHost {
    static final List<ActivityController<MiFinanceActivity>> started = new ArrayList<>();

    /** Runs the main looper (its clock too) until the condition holds; at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            idle(10);
            Thread.sleep(10);
        }
        idle(10);
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A device lists its sync adapters (none here); Robolectric answers null until told. */
    public static void syncSettings() {
        ShadowContentResolver.setSyncAdapterTypes(new SyncAdapterType[0]);
    }

    /** Starts the main screen; unless it is the first start, the intro and guide count as seen. */
    public static MiFinanceActivity startMain(Intent intent, boolean firstStart) {
        LaunchState.splashDismissed = false;
        if (!firstStart) {
            RuntimeEnvironment.getApplication().getSharedPreferences("mifi_launch", Context.MODE_PRIVATE).edit()
                    .putBoolean("intro_shown", true).putBoolean("guide_shown", true).apply();
        }
        started.add(Robolectric.buildActivity(MiFinanceActivity.class, intent).setup());
        return started.get(started.size() - 1).get();
    }

    /**
     * Closes the main screens a test started: an answer that comes after the test (a calendar task's)
     * then reaches no live screen, and adds nothing to the next test's calendar, which Robolectric shares.
     */
    public static void closeMain() {
        for (ActivityController<MiFinanceActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** The main screen after the splash, its Home page's list loaded with the lazy group. */
    public static MiFinanceActivity startMainLoaded() throws InterruptedException {
        MiFinanceActivity activity = startMain(null, false);
        waitUntil(() -> activity.pages.size() == 3
                && position(list(activity.pages.get(0).fragment), titled("Offer A")) >= 0);
        return activity;
    }

    public static FlowRecyclerView list(Fragment fragment) {
        return fragment.getView() == null ? null : find(fragment.getView());
    }

    private static FlowRecyclerView find(View view) {
        if (view instanceof FlowRecyclerView) {
            return (FlowRecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                FlowRecyclerView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row with this title (group titles, one- and three-line rows) or label (buttons). */
    public static Predicate<BaseItemBean> titled(String title) {
        return item -> item instanceof GroupTitleItemBean && title.equals(((GroupTitleItemBean) item).getTitle())
                || item instanceof Line1ItemBean && title.equals(((Line1ItemBean) item).getTitle())
                || item instanceof Line3ItemBean && title.equals(((Line3ItemBean) item).getTitle())
                || item instanceof ButtonItemBean && title.equals(((ButtonItemBean) item).getLabel());
    }

    public static int position(RecyclerView list, Predicate<BaseItemBean> which) {
        List<BaseItemBean> items = list == null ? null : ((FlowAdapter) list.getAdapter()).getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            if (which.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the view, or one inside it, is a shown text view with this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The row view of the first item that matches, scrolled into sight. */
    public static View row(RecyclerView list, Predicate<BaseItemBean> which) {
        int position = position(list, which);
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
