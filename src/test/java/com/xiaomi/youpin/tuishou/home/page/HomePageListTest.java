/*
 * Robolectric tests for the paged home section list (PageFragment) against a stub server. Each
 * test puts JSON bodies or other entries into the server's state under "home/sections?pageId=N"
 * keys and records those keys in `keys` so tearDown can remove them. It then calls start() to host
 * the fragment in a fresh activity and waits for rows. Assertions read the RecyclerView's child
 * views by resource id, logs under the "XmPluginHostApi" tag, toasts and started activities.
 * waitFor advances the main looper between polls, so results from background threads can reach the
 * views.
 */
package com.xiaomi.youpin.tuishou.home.page;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.youpin.frame.login.LoginApi;
import com.xiaomi.youpin.tuishou.home.HomeFragmentOld;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.util.MemberHolder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.AppTestRunner;
import stubserver.StubServer;
import testutil.Waits;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomePageListTest {
    /**
     * Application used to read string resources, send local broadcasts, and read the activities
     * started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its `state` map is edited by the tests: response entries go in, and one counter entry is
     * read by reloadsOnSecondMemberChange.
     */
    private final StubServer server = StubServer.start();
    /**
     * Every key a test writes into server.state, removed in tearDown so overrides don't stay after
     * the test.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Null until a test builds its activity; tearDown only drives the lifecycle down when it is
     * set.
     */
    private ActivityController<FragmentActivity> controller;
    /**
     * The fragment's section_container, assigned by start() or directly in
     * showsRetryLayerAndRetries.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // Makes RxJava print errors it cannot deliver rather than hand them to the thread's
        // uncaught-exception handler, so a late error after the fragment is gone doesn't fail an
        // unrelated test.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        // Every test starts as a non-member; tests that need member prices set it to true before
        // start().
        MemberHolder.setMemberStatus(false);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pauses, stops and destroys the activity in lifecycle order so its fragment goes
            // through teardown before the next test.
            controller.pause().stop().destroy();
        }
        for (String key : keys) {
            server.state.remove(key);
        }
    }

    @Test
    public void showsSectionsOfItsPage() throws Exception {
        start(2);
        // texts() compares whole strings, so this checks for an exact title. The next line checks
        // that the bare title used in page 1's data is absent from page 2.
        assertTrue(texts(list, R.id.tv_goods_title).contains("数码保温杯"));
        assertFalse(texts(list, R.id.tv_goods_title).contains("保温杯"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the end row", () -> texts(list, R.id.end_text).contains(app.getString(R.string.end_loading)));
    }

    @Test
    public void defaultPageTakesItsFreshRowsInPlace() throws Exception {
        // Serves page 1's own data file with one title changed, so the fresh response differs from
        // what is shown first. The test then expects the new title while the list stays at
        // position 0.
        serve("home/sections?pageId=1", server.data("home/page/1.json").replace("\"保温杯\"", "\"新保温杯\""));
        start(1);
        waitFor("the fresh rows", () -> texts(list, R.id.tv_goods_title).contains("新保温杯") && !list.isAnimating());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void loadsNextPageAtBottom() throws Exception {
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            goods.append(i == 0 ? "" : ",").append("{\"name\":\"g").append(i).append("\",\"priceMin\":100}");
        }
        // A single section of 14 goods named g1..g14. The test expects 11 adapter rows after the
        // first load and 15 once the next page arrives at the bottom.
        serve("home/sections?pageId=3", "[{\"type\":\"SINGLE_GOODS_HORIZONTAL\",\"goodsList\":[" + goods + "]}]");
        start(3);
        assertEquals(11, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(10);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 15);
        list.smoothScrollToPosition(14);
        waitFor("the last row", () -> texts(list, R.id.end_text).contains(app.getString(R.string.end_bottom)));
    }

    @Test
    public void reloadsOnRefreshBroadcast() throws Exception {
        serve("home/sections?pageId=4", goodsSection("旧标题"));
        start(4);
        serve("home/sections?pageId=4", goodsSection("新标题"));
        // The same request key now returns a new title, so only a reload triggered by this
        // broadcast can make it appear.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PageFragment.homeRefreshAction));
        waitFor("the new title", () -> texts(list, R.id.tv_goods_title).contains("新标题"));
    }

    @Test
    public void showsRetryLayerAndRetries() throws Exception {
        // An integer entry instead of a JSON body. It is added to `keys` by hand because serve()
        // only takes strings, and the test then expects the failure tip.
        server.state.put("home/sections?pageId=5", 500);
        keys.add("home/sections?pageId=5");
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Built inline rather than through start(), because start() waits for the loading layer to
        // go away, which never happens while requests fail.
        PageFragment fragment = PageFragment.newInstance(5, 0, TimeUnit.MILLISECONDS);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View layer = fragment.getView().findViewById(R.id.loading_layer);
        TextView tip = layer.findViewById(R.id.loading_tip);
        waitFor("the retry layer", () -> "加载失败，点击重试".equals(tip.getText().toString()));
        assertEquals(View.GONE, layer.findViewById(R.id.loading_progress_bar).getVisibility());

        server.state.put("home/sections?pageId=5", goodsSection("重试成功"));
        layer.performClick();
        // Checked right after the click, before any looper idling, so the tip must switch to
        // loading synchronously.
        assertEquals("加载中", tip.getText().toString());
        list = fragment.getView().findViewById(R.id.section_container);
        waitFor("the rows", () -> texts(list, R.id.tv_goods_title).contains("重试成功"));
        assertEquals(View.GONE, layer.getVisibility());
    }

    @Test
    public void returnTopScrollsToFirstRow() throws Exception {
        start(2);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        list.scrollToPosition(8);
        waitFor("the scroll down", () -> layout.findFirstVisibleItemPosition() > 0);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(HomeFragmentOld.returnTopAction));
        // Gives the main looper a full second of frames after the broadcast before polling for the
        // top row.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the first row", () -> layout.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void reloadsOnSecondMemberChange() throws Exception {
        serve("home/sections?pageId=6", goodsSection("会员"));
        start(6);
        // Read as a request counter for page 6. The final assertion expects exactly one more
        // request after the member status goes true and back to false.
        AtomicInteger requests = (AtomicInteger) server.state.get("home/sections#6");
        int before = requests.get();
        serve("home/sections?pageId=6", goodsSection("会员新"));
        MemberHolder.setMemberStatus(true);
        MemberHolder.setMemberStatus(false);
        waitFor("the reload", () -> texts(list, R.id.tv_goods_title).contains("会员新"));
        assertEquals(before + 1, requests.get());
    }

    @Test
    public void goodsCardShowsPricesAndEarn() throws Exception {
        MemberHolder.setMemberStatus(true);
        start(2);
        View card = rowWithTitle("数码保温杯");
        assertEquals("19.9", ((TextView) card.findViewById(R.id.tv_price_primary).findViewById(R.id.goods_price)).getText().toString());
        assertEquals("¥29.9", ((TextView) card.findViewById(R.id.tv_price_secondary).findViewById(R.id.price_orig)).getText().toString());
        assertEquals("预估收益￥3", ((TextView) card.findViewById(R.id.goods_earn)).getText().toString());
        // Clears activities started earlier, so the next getNextStartedActivity() returns the one
        // started by this click.
        drainStartedActivities();
        card.performClick();
        // The card's tap must open the detail link for gid 201 under the stub server's URL.
        assertEquals(server.url() + "/detail?gid=201", shadowOf(app).getNextStartedActivity().getDataString());
        // The tap is also expected to log a "touch" record for the f2_single floor.
        assertTrue(ShadowLog.getLogsForTag("XmPluginHostApi").stream().anyMatch(log -> log.msg.startsWith("touch f2_single u=")));
    }

    @Test
    public void earnTapSharesWhenLoggedIn() throws Exception {
        LoginApi.getInstance().login(app);
        MemberHolder.setMemberStatus(true);
        start(2);
        rowWithTitle("数码保温杯").findViewById(R.id.goods_earn).performClick();
        assertEquals(app.getString(R.string.sharing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureTapOpensLink() throws Exception {
        start(2);
        drainStartedActivities();
        list.findViewById(R.id.picture_right).performClick();
        assertEquals(server.url() + "/topic/p22-2", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void spikeShowsCurrentAndNext() throws Exception {
        // Epoch seconds for 10:00 today in the device's zone, used as the next round's start; the
        // header is expected to read "10:00场".
        long ten = LocalDate.now().atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        serve("home/sections?pageId=7", "[{\"type\":\"TIMED_SPIKE\",\"timedSpike\":{"
                + "\"currentObject\":{\"goods\":{\"name\":\"当前秒杀\",\"priceMin\":100,\"marketPrice\":200}},"
                + "\"nextObject\":{\"goods\":{\"name\":\"下场秒杀\",\"marketPrice\":300,\"activityPrice\":150},\"startTime\":" + ten + "}}}]");
        start(7);
        assertEquals("当前秒杀", ((TextView) list.findViewById(R.id.current_goods_title)).getText().toString());
        assertEquals("下场秒杀", ((TextView) list.findViewById(R.id.next_goods_title)).getText().toString());
        assertEquals("10:00场", ((TextView) list.findViewById(R.id.tv_next_time)).getText().toString());
    }

    @Test
    public void timelineTabShowsRoundGoods() throws Exception {
        start(2);
        list.scrollToPosition(6);
        waitFor("the timeline goods", () -> texts(list, R.id.tv_goods_title).contains("数码第一场毛巾"));
        // findViewById returns the first match in the tree, so this is the first timeline goods
        // container in the list.
        View timeline = list.findViewById(R.id.goods_container);
        List<View> tabs = new ArrayList<>();
        collect(list, R.id.tab_title, tabs);
        View tab = tabs.get(1);
        // The tab_title text sits inside a CommonPagerTitleView. Climbing parents until that view
        // is reached makes the click land on the tab itself.
        while (!(tab instanceof CommonPagerTitleView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        waitFor("round 2's goods", () -> texts(timeline, R.id.tv_goods_title).contains("数码第二场耳机"));
        assertEquals("距离本场开始", ((TextView) list.findViewById(R.id.timeline_countdown_tip)).getText().toString());
    }

    @Test
    public void reportsVisiblePits() throws Exception {
        start(2);
        // Expected record for the first visible card: a "visible" entry for floor f2_single with
        // its detail URL.
        String record = "visible f2_single u=" + server.url() + "/detail?gid=201";
        waitFor("the visible record", () -> ShadowLog.getLogsForTag("XmPluginHostApi").stream()
                .anyMatch(log -> log.msg.startsWith(record)));
    }

    @Test
    public void scrollStopRecordsNameOnlyTheGoodsShownAfterRefreshes() throws Exception {
        serve("home/sections?pageId=7", gidSection(8100));
        start(7);
        // Two refreshes replace gids 8101–8106 with 8201–8206 and then 8301–8306. Each round waits
        // for the first new title, e.g. g8301, and for animations to end.
        for (int first : new int[] {8200, 8300}) {
            serve("home/sections?pageId=7", gidSection(first));
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PageFragment.homeRefreshAction));
            waitFor("goods " + first, () -> texts(list, R.id.tv_goods_title).contains("g" + (first + 1)) && !list.isAnimating());
        }
        // Drops the records logged during the loads, so only records from the scroll below are
        // checked.
        ShadowLog.clear();
        list.smoothScrollBy(0, 40);
        waitFor("the scroll-stop records", () -> ShadowLog.getLogsForTag("XmPluginHostApi").stream()
                .anyMatch(log -> log.msg.contains("gid=8301")));
        // "gid=81" and "gid=82" match only goods from the two earlier responses, e.g. 8101 or
        // 8205, and never 8301–8306. The scroll-stop records must name only the current goods.
        assertFalse(ShadowLog.getLogsForTag("XmPluginHostApi").stream()
                .anyMatch(log -> log.msg.contains("gid=81") || log.msg.contains("gid=82")));
    }

    @Test
    public void rowsRefreshedIntoRecycledHoldersShowWhatTheEarlierItemsLacked() throws Exception {
        // A spike section with only a next round. The third response adds a current round and a
        // goods item with coupon and kol fields, so recycled holders must show views the earlier
        // items hid.
        String spike = "{\"type\":\"TIMED_SPIKE\",\"timedSpike\":{\"nextObject\":{\"goods\":"
                + "{\"name\":\"下场秒杀\",\"marketPrice\":300,\"activityPrice\":150},\"startTime\":{now+600}}}}";
        // substring(1) drops the leading "[" of goodsSection's array, so the result is one array:
        // [spike,{goods section}].
        serve("home/sections?pageId=8", "[" + spike + "," + goodsSection("无券").substring(1));
        start(8);
        serve("home/sections?pageId=8", "[" + spike + "," + goodsSection("无券二").substring(1));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PageFragment.homeRefreshAction));
        waitFor("the second rows", () -> texts(list, R.id.tv_goods_title).contains("无券二") && !list.isAnimating());
        // Inserts a currentObject ahead of nextObject in the same spike JSON.
        serve("home/sections?pageId=8", "[" + spike.replace("{\"next", "{\"currentObject\":{\"goods\":{\"name\":\"当前秒杀\","
                + "\"priceMin\":100,\"marketPrice\":200}},\"next") + ",{\"type\":\"SINGLE_GOODS_HORIZONTAL\",\"goodsList\":"
                + "[{\"name\":\"有券\",\"priceMin\":100,\"priceAfterCoupon\":80,\"kolList\":[{\"headIcon\":\"{server}/img/home.png\",\"message\":\"推手小李\"}]}]}]");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PageFragment.homeRefreshAction));
        waitFor("the third rows", () -> texts(list, R.id.tv_goods_title).contains("有券") && !list.isAnimating());
        View card = rowWithTitle("有券");
        assertEquals(View.VISIBLE, card.findViewById(R.id.marquee_kol).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.cl_goods_counp).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_goods_counp_earn).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.current_goods).getVisibility());
    }

    @Test
    public void timelineWithoutARoundSharesNothing() throws Exception {
        LoginApi.getInstance().login(app);
        // A TIMELINE section with no currentRound or rounds; tapping share must not show the
        // sharing toast.
        serve("home/sections?pageId=9", "[{\"type\":\"TIMELINE\",\"floorId\":\"f9\",\"title\":\"限时购\"}]");
        start(9);
        list.findViewById(R.id.share).performClick();
        assertNotEquals(app.getString(R.string.sharing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRoundNotYetStartedCountsDownItsWholeLengthOnceItStarts() throws Exception {
        // The round starts 3 seconds from now and ends 100 seconds after that. Once it starts, the
        // countdown is expected to read the full 00:01:40.
        String round = "{\"id\":31,\"startTime\":{now+3},\"endTime\":{now+103}}";
        serve("home/sections?pageId=10", "[{\"type\":\"TIMELINE\",\"floorId\":\"f10\",\"currentRound\":" + round
                + ",\"rounds\":[" + round + "]}]");
        start(10);
        TextView tip = list.findViewById(R.id.timeline_countdown_tip);
        waitFor("the round's start", () -> app.getString(R.string.countdown_tip).equals(tip.getText().toString()));
        assertEquals("00:01:40", ((TextView) list.findViewById(R.id.timeline_countdown)).getText().toString());
    }

    @Test
    public void rowAfterBackgroundOverlaps() throws Exception {
        start(2);
        // The second row's top lies above the first row's bottom, so the two rows overlap.
        assertTrue(list.getChildAt(1).getTop() < list.getChildAt(0).getBottom());
    }

    private void start(long pageId) throws Exception {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Page id, then 0 with TimeUnit.MILLISECONDS, matching the retry test.
        PageFragment fragment = PageFragment.newInstance(pageId, 0, TimeUnit.MILLISECONDS);
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.section_container);
        // Ready means more than one child, no running animation and the loading layer gone. A
        // single child alone doesn't count.
        waitFor("the rows of page " + pageId, () -> list.getChildCount() > 1 && !list.isAnimating()
                && fragment.getView().findViewById(R.id.loading_layer).getVisibility() == View.GONE);
    }

    private void serve(String key, String result) {
        // Later calls with the same key replace the response, which is how the refresh tests
        // change what a reload returns.
        server.state.put(key, result);
        keys.add(key);
    }

    private static String goodsSection(String name) {
        // One SINGLE_GOODS_HORIZONTAL section holding a single goods item with the given name and
        // priceMin 100.
        return "[{\"type\":\"SINGLE_GOODS_HORIZONTAL\",\"goodsList\":[{\"name\":\"" + name + "\",\"priceMin\":100}]}]";
    }

    private String gidSection(int first) {
        StringBuilder goods = new StringBuilder();
        // For first = 8100 this builds gids 8101..8106, each named "g" plus its gid with a detail
        // jumpUrl carrying that gid.
        for (int gid = first + 1; gid <= first + 6; gid++) {
            goods.append(gid == first + 1 ? "" : ",").append("{\"gid\":").append(gid).append(",\"name\":\"g").append(gid)
                    .append("\",\"priceMin\":100,\"jumpUrl\":\"").append(server.url()).append("/detail?gid=").append(gid).append("\"}");
        }
        // Wrapped as one goods section with floorId f6 and listIndex 1.
        return "[{\"type\":\"SINGLE_GOODS_HORIZONTAL\",\"floorId\":\"f6\",\"listIndex\":1,\"goodsList\":[" + goods + "]}]";
    }

    private View rowWithTitle(String title) {
        // Searches only the list's attached children, so a row scrolled off screen is not found
        // and an AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), R.id.tv_goods_title).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private void drainStartedActivities() {
        // getNextStartedActivity() removes each entry it returns, so looping until null empties
        // the queue.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the earlier starts are not this test's
        }
    }

    /** Waits on the io threads' results while the main looper runs its frames. */
    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Each poll first runs 20 ms of main-looper time, then evaluates the condition.
        Waits.until(what, () -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * Every view with the id is cast to TextView. An id on any other view type throws
     * ClassCastException.
     */
    private static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Depth-first, pre-order, and the root itself is included when it carries the id. Results come
     * in layout order, which timelineTabShowsRoundGoods relies on when it takes the second tab
     * title.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
