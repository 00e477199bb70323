/*
 * Runs the home screen against the stub server and checks tabs, skins, header buttons, dialogs,
 * member-only content, invite binding and scrolling. Each test changes only what it needs in the
 * server's state through serve, which records the keys so that tearDown can remove them. Results
 * are awaited with waitFor, which advances the main looper between polls so that responses handled
 * on the main thread are applied. Home data is cached in static subjects of HomeServiceCache, so
 * tests that change the skin rebuild that cache before and after. tearDown destroys any started
 * activity so that it cannot act during later tests.
 */
package com.xiaomi.youpin.tuishou.home;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.prilatia.tuishou.home.view.PagerTitleView;
import com.xiaomi.youpin.frame.license.LicenseUtils;
import com.xiaomi.youpin.frame.login.LoginApi;
import com.xiaomi.youpin.tuishou.MainActivity;
import com.xiaomi.youpin.tuishou.home.page.PageFragment;
import com.xiaomi.youpin.tuishou.home.skin.SkinProvider;
import com.xiaomi.youpin.tuishou.home.skin.pojo.Skin;
import com.xiaomi.youpin.tuishou.home.skin.pojo.TopSkin;
import com.xiaomi.youpin.tuishou.home.util.FansBindManager;
import com.xiaomi.youpin.tuishou.home.util.Global;
import com.xiaomi.youpin.tuishou.home.util.HomeServiceCache;
import com.xiaomi.youpin.tuishou.home.util.MemberHolder;
import com.xiaomi.youpin.tuishou.setting.activity.PermissionSettingActivity;
import com.xiaomi.yp_ui.widget.settings.SettingsItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.AsyncSubject;
import stubserver.AppTestRunner;
import stubserver.StubServer;
import testutil.Waits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A stub server started with each test instance, before any activity runs.
     */
    private final StubServer server = StubServer.start();
    /**
     * Server state keys this test has set, removed in tearDown; a key may be listed more than
     * once.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Set only by start, so it stays null when a test never opens the home screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Sends errors RxJava cannot deliver to a printed stack trace instead of the default
        // handling, which passes them to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        // Every test starts as a non-member, so tests that never sign in see non-member content.
        MemberHolder.setMemberStatus(false);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // remove drops a single entry and reports whether the skin was changed; any remaining
        // copies are cleared by the loop below.
        boolean skinChanged = keys.remove("home/skin");
        for (String key : keys) {
            server.state.remove(key);
        }
        // The skin is removed last and the cache is rebuilt, so this test's cached skin does not
        // reach the next test.
        if (skinChanged) {
            server.state.remove("home/skin");
            reloadCache();
        }
    }

    @Test
    public void showsTabsAndPagesAndSwitchesOnATap() throws Exception {
        start();
        // Titles are found by type under the home indicator, and their common parent is the strip
        // that holds them.
        LinearLayout titles = (LinearLayout) titles().get(0).getParent();
        // The stub data has two tabs, so the strip and the pager's adapter both count two.
        assertEquals(2, titles.getChildCount());
        assertEquals("推荐", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("数码", ((TextView) titles.getChildAt(1)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.home_view_pager);
        assertEquals(2, pager.getAdapter().getCount());

        titles.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("数码", Global.pageTitle);
        // The selected title grows to 20sp; the size is compared in pixels with half a pixel of
        // tolerance for rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics()),
                ((TextView) titles.getChildAt(1)).getTextSize(), 0.5f);
    }

    @Test
    public void appliesLightSkin() throws Exception {
        // The window templates are relative to now, as the expectations in these tests assume;
        // this skin started 60 s ago and runs for an hour.
        serve("home/skin", "{\"id\":8,\"startTime\":{now-60},\"endTime\":{now+3600},\"topSkin\":{\"topType\":2,"
                + "\"searchText\":\"搜好物\",\"tabHeaderFontColor\":\"#EEEEEE\",\"tabHeaderSelectedFontColor\":\"#FFFFFF\","
                + "\"tabHeaderSelectedBgColor\":\"#FFFFFF\"}}");
        // Rebuilt before start so that the home screen reads this skin instead of the cached one.
        reloadCache();
        start();
        waitFor("the skin", () -> "搜好物".equals(((TextView) activity.findViewById(R.id.search_text)).getText().toString()));
        ImageView logo = activity.findViewById(R.id.logo_view);
        // topType 2 is expected to pick the light logo and white title text.
        assertEquals(R.drawable.logo_toolbar_light, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((PagerTitleView) titles().get(0)).getCurrentTextColor());
    }

    @Test
    public void skinCountsOnlyInsideItsTimeWindow() throws Exception {
        // Window 0 starts in 60 s, window 1 ended 60 s ago and window 2 spans now, so only the
        // last counts as shown.
        String[] windows = {"{now+60},\"endTime\":{now+3600}", "{now-3600},\"endTime\":{now-60}", "{now-60},\"endTime\":{now+60}"};
        int[] shown = {0, 0, 1};
        for (int i = 0; i < windows.length; i++) {
            serve("home/skin", "{\"id\":9,\"startTime\":" + windows[i] + ",\"topSkin\":{\"searchText\":\"s" + i + "\"}}");
            reloadCache();
            List<TopSkin> skins = SkinProvider.getTopSkins().toList().timeout(5, TimeUnit.SECONDS).blockingGet();
            // The window string is the failure message, so a failure shows which case broke.
            assertEquals(windows[i], shown[i], skins.size());
        }
        // This skin is inside its window but has no id and an empty top skin, and it still yields
        // no TopSkin.
        serve("home/skin", "{\"startTime\":{now-60},\"endTime\":{now+60},\"topSkin\":{}}");
        reloadCache();
        assertTrue(SkinProvider.getTopSkins().toList().timeout(5, TimeUnit.SECONDS).blockingGet().isEmpty());
    }

    @Test
    public void headerButtonsShowTheBadgeAndOpenTheirPages() throws Exception {
        start();
        TextView badge = activity.findViewById(R.id.msg_badge);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // 3 is the unread count from the stub data.
        assertEquals("3", badge.getText().toString());

        // Clears the intents started while the page loaded, so the next reads see only the button
        // clicks.
        drainStartedActivities();
        activity.findViewById(R.id.search_btn).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/searchfilter"));
        activity.findViewById(R.id.msg_btn).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/w/tsmessage?_rt=weex"));
        activity.findViewById(R.id.scan_btn).performClick();
        idle();
        // The scan button opens nothing through startActivity, even after idling.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signedInMemberSeesEarnLabelsBehindTheLicenceCheck() throws Exception {
        // Signing in before start puts the licence check and the member content on the start path.
        LoginApi.getInstance().login(app);
        start();
        Intent licence = null;
        // Walks every started intent and keeps the last one with the licence action.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            licence = LicenseUtils.ACTION_USER_LICENSE.equals(intent.getAction()) ? intent : licence;
        }
        assertTrue(licence != null);
        // blockingFirst reads the current member status, and polling stops once it is true.
        waitFor("the member flag", () -> MemberHolder.observeMemberStatus().blockingFirst());
        // A home refresh makes the pages reload with the member status now set, which should bring
        // in the earn labels.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PageFragment.homeRefreshAction));
        waitFor("an earn label", () -> visible(activity.findViewById(R.id.home_view_pager), R.id.goods_earn));
    }

    @Test
    public void unregisteredUserIsSentToRegistration() throws Exception {
        LoginApi.getInstance().login(app);
        // Code 402 from user/info marks the user as unregistered.
        answerUser("{\"code\":402}");
        try {
            start();
            waitFor("the registration page", () -> {
                // Consumes started intents while polling, so each intent is checked only once.
                for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if (String.valueOf(intent.getDataString()).endsWith("/w/tsregistry?_rt=weex")) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            // Restores the default user answer even if the wait fails.
            answerUser(null);
        }
    }

    @Test
    public void showsTheThanksLetter() throws Exception {
        serve("home/thanks-letter", "\"谢谢\"");
        start();
        // The dialog is checked for the letter's view because other dialogs may be shown first.
        waitFor("the letter", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.letter_text) != null);
        assertEquals("谢谢", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.letter_text)).getText().toString());
    }

    @Test
    public void aLetterArrivingAfterTheScreenClosedIsNotShown() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // The latch is put in the server state under the hold key and released only after the
        // activity has been destroyed, so the letter can arrive only once the screen is gone.
        server.state.put("home/thanks-letter#hold", hold);
        keys.add("home/thanks-letter#hold");
        serve("home/thanks-letter", "\"谢谢\"");
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        hold.countDown();
        // Ten rounds of 50 ms of real time plus looper idling let the late response, and anything
        // it posts, run before the check.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog or when the dialog shown is not the letter.
        assertTrue(dialog == null || dialog.findViewById(R.id.letter_text) == null);
    }

    @Test
    public void showsThePopupFrameWithoutALetter() throws Exception {
        serve("home/frame", "{\"imageUrl\":\"{server}/img/avatar.png\",\"linkUrl\":\"{server}/w/event\"}");
        start();
        waitFor("the frame", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.frame_image) != null);
        drainStartedActivities();
        Dialog frame = ShadowDialog.getLatestDialog();
        // Clicking the image opens its link and dismisses the frame.
        frame.findViewById(R.id.frame_image).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/w/event"));
        assertTrue(!frame.isShowing());
    }

    @Test
    public void frozenAccountIsCovered() throws Exception {
        LoginApi.getInstance().login(app);
        serve("home/account/freeze", "true");
        start();
        waitFor("the freeze layer", () -> activity.findViewById(R.id.account_freeze_layer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void copiedInviteCodeBindsTheNewUser() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds a link with invite_code=ABC before the screen starts.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "https://x.example/join?invite_code=ABC"));
        start();
        // Signing in and being unregistered only after start means the bind has to come from
        // returning to the screen, not from the first start.
        LoginApi.getInstance().login(app);
        answerUser("{\"code\":402}");
        try {
            // Pausing and then resuming brings the screen back to the foreground, where the
            // clipboard is read.
            controller.pause().resume();
            // The server records the bound code under this key, which is cleaned up in finally.
            waitFor("the bind", () -> "ABC".equals(server.state.get("home/fans/bind#code")));
        } finally {
            answerUser(null);
            keys.add("home/fans/bind#code");
        }
    }

    @Test
    public void clipboardSwitchedOffKeepsTheInviteCodeUnread() throws Exception {
        SettingsItemView item = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get()
                .findViewById(com.xiaomi.youpin.tuishou.setting.R.id.ts_enable_clipboard);
        item.setChecked(false);
        // Turning the switch off asks for confirmation, and the positive button applies the
        // change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("invite", "https://x.example/join?invite_code=ABC"));
        start();
        idle();
        // With clipboard reading off, the invite code is never taken up, so no bind is pending.
        assertFalse(FansBindManager.getInstance().hasPendingBind());
    }

    @Test
    public void retappingTheHomeTabScrollsBackToTheTop() throws Exception {
        start();
        RecyclerView list = (RecyclerView) first(activity.findViewById(R.id.home_view_pager), R.id.section_container);
        // Scrolls to the last row to move the list away from the top.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // The check that the list is away from the top is needed, or the wait after the tap would
        // pass without any scroll.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);

        ((LinearLayout) activity.findViewById(com.xiaomi.youpin.tuishou.R.id.indicator)).getChildAt(0).performClick();
        // Tapping the home tab while it is already selected is expected to bring the list back to
        // its first row.
        waitFor("the top", () -> layout.findFirstVisibleItemPosition() == 0);
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Ready once tab titles exist and a row of the stub data shows its product title.
        waitFor("the home page rows", () -> !titles().isEmpty()
                && texts(activity.findViewById(R.id.home_view_pager), R.id.tv_goods_title).contains("保温杯"));
    }

    private List<View> titles() {
        List<View> titles = new ArrayList<>();
        // NO_ID matches every view, so each PagerTitleView in the indicator is collected in layout
        // order.
        collect(activity.findViewById(R.id.home_indicator), View.NO_ID, titles, PagerTitleView.class);
        return titles;
    }

    private void serve(String key, String result) {
        // The key is recorded so that tearDown removes it.
        server.state.put(key, result);
        keys.add(key);
    }

    private void answerUser(String json) {
        // A null json restores the default answer: the user/info.json data with {server} replaced
        // by this server's URL.
        server.on("GET", "user/info", request -> new StubServer.Response(200,
                json != null ? json : server.data("user/info.json").replace("{server}", server.url())));
    }

    /** Starts the home data over, as at the app's first start, with what the server answers now. */
    private static void reloadCache() throws Exception {
        // A completed AsyncSubject replays its final value to later subscribers, so the old data
        // would keep being returned; new subjects let refresh publish what the server answers now.
        for (String name : new String[]{"pageSubject", "skinSubject", "tabSubject"}) {
            Field field = HomeServiceCache.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, AsyncSubject.create());
        }
        HomeServiceCache.refresh();
        // The five-second timeouts turn a missing answer into a failure instead of a hang.
        HomeServiceCache.getTab().timeout(5, TimeUnit.SECONDS).blockingFirst();
        // A skin error becomes an empty Skin, so a server with no skin set does not make the
        // reload fail.
        HomeServiceCache.getSkin().timeout(5, TimeUnit.SECONDS).onErrorReturnItem(new Skin()).blockingFirst();
    }

    private void drainStartedActivities() {
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier starts are not this test's
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms, running everything that falls due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        Waits.until(what, () -> {
            // Each poll advances the looper by 20 ms, so main-thread work and delayed posts keep
            // moving while the test waits.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static boolean visible(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views, View.class);
        // True if any matching view is itself VISIBLE; the visibility of its parents is not
        // checked.
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    private static View first(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views, View.class);
        // Throws IndexOutOfBoundsException when nothing matches.
        return views.get(0);
    }

    private static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        // Only TextViews with the given id are read, in layout order.
        collect(root, id, views, TextView.class);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, int id, List<View> out, Class<?> type) {
        // Walks the tree depth-first in pre-order; NO_ID matches any id, and the type decides
        // which views are kept.
        if ((id == View.NO_ID || view.getId() == id) && type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out, type);
            }
        }
    }
}
