/*
 * Covers the share poster screen and the price and time formatting behind it. Posters are parsed
 * from short JSON strings with Gson and handed to ShareRouter as the app would hand them; the
 * started intent is then used to build the poster activity. Each test waits until the poster has
 * rendered or the screen has closed on failure. Prices are in cents and sale times in epoch
 * seconds. The times are built from a fixed start constant, so the expected texts do not depend on
 * the current time, though they are formatted in the default zone.
 */
package com.xiaomi.youpin.share.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xiaomi.youpin.share.R;
import com.xiaomi.youpin.share.ShareRouter;
import com.xiaomi.youpin.share.model.PosterData;
import com.xiaomi.youpin.share.model.pojo.CommodityPoster;
import com.xiaomi.youpin.share.model.pojo.TimelinePoster;
import com.xiaomi.youpin.share.util.poster.TimedSpikePosterProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.AppTestRunner;
import stubserver.StubServer;
import testutil.Waits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SharePosterTest {
    /** 1 June, 10:00 in the default zone, in epoch seconds. */
    static final long JUNE_1_TEN;

    static {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2025, Calendar.JUNE, 1, 10, 0, 0);
        // Calendar.set leaves the milliseconds of the current time in place; dividing by 1000
        // drops them, so the constant is always a whole second.
        JUNE_1_TEN = calendar.getTimeInMillis() / 1000;
    }

    /** Opens the poster screen as ShareRouter does and waits for the poster (or the close). */
    static NewSharePosterActivity open(Object poster) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareRouter.openSharePoster(app, null, "http://share.test/share", PosterData.create(poster, 0));
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewSharePosterActivity activity = Robolectric.buildActivity(NewSharePosterActivity.class, intent).setup().get();
        ViewGroup container = activity.findViewById(R.id.poster_container);
        // A failed poster closes the screen without adding a child, so either outcome ends the
        // wait and the tests then tell the two apart.
        Waits.until("the poster", () -> activity.isFinishing() || container.getChildCount() > 0);
        return activity;
    }

    static CommodityPoster commodity(String json) {
        // Gson's fromJson(String) reads leniently, so the unquoted keys and single-quoted strings
        // in these tests are accepted.
        return new Gson().fromJson(json, CommodityPoster.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void posterShowsPricesAndSaleTime() throws Exception {
        Activity activity = open(commodity("{price:1990,orig:2990,startTime:" + JUNE_1_TEN
                + ",endTime:" + (JUNE_1_TEN + 7200) + ",avatar:'" + StubServer.start().url() + "/img/avatar.png'}"));
        // 1990 cents shows as 19.9, with the trailing zero dropped; the original price of 2990
        // carries the currency sign and a space.
        assertEquals("19.9", text(activity, R.id.commodity_price));
        assertEquals("￥ 29.9", text(activity, R.id.price_orig));
        // The end is the start plus 7200 seconds, two hours later on the same day, so the date is
        // shown once and only the end time follows the dash.
        assertEquals("06月01日 10:00-12:00", text(activity, R.id.tv_spike_time));
        // The poster has no next session, so that session's layout is gone.
        assertEquals(View.GONE, visibility(activity.getWindow().getDecorView(), R.id.layout_spike_next));
        // The avatar comes from the stub server, and a non-null drawable means it was fetched and
        // bound.
        assertNotNull(((ImageView) activity.findViewById(R.id.user_avatar)).getDrawable());
    }

    @Test
    public void sharingThePosterWithoutTheChatAppSaysSo() throws Exception {
        Activity activity = open(commodity("{price:1990,orig:2990}"));
        activity.findViewById(R.id.share_to_friend).performClick();
        // This test installs no chat app, so sharing stops at the toast.
        assertEquals("Wechat App not install", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freePriceIsHiddenAndNextSessionIsAnnounced() throws Exception {
        Activity activity = open(commodity("{price:0,orig:0,nextSecKillObj:{startTime:" + JUNE_1_TEN
                + ",name:'Next',activityPrice:1500,marketPrice:1500}}"));
        View root = activity.getWindow().getDecorView();
        // A price of 0 hides the price views as INVISIBLE, which keeps their space in the layout,
        // rather than GONE.
        assertEquals(View.INVISIBLE, visibility(root, R.id.commodity_price));
        assertEquals(View.INVISIBLE, visibility(root, R.id.yuan));
        assertEquals(View.INVISIBLE, visibility(root, R.id.price_orig));
        assertEquals(View.VISIBLE, visibility(root, R.id.layout_spike_next));
        assertEquals("秒杀预告 06月01日 10:00场", text(activity, R.id.tv_next_time));
        assertEquals(View.INVISIBLE, visibility(root, R.id.yuan2));
    }

    @Test
    public void posterWithoutOriginalPriceFailsAndCloses() throws Exception {
        // Without orig the poster cannot be built, so the screen shows the failure toast and
        // closes.
        Activity activity = open(commodity("{price:1990}"));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.share_poster_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timelinePosterRowsHoldThreeCommodities() throws Exception {
        TimelinePoster poster = new Gson().fromJson("{startTime:'10:00',commodities:[{price:100,orig:200},"
                + "{price:100,orig:200},{price:100,orig:200},{price:100,orig:200},{price:100,orig:200},"
                + "{price:100,orig:200},{title:'Last',price:100,orig:100}]}", TimelinePoster.class);
        Activity activity = open(poster);
        ViewGroup rows = activity.findViewById(R.id.commodity_container);
        // Seven commodities at three per row need three rows: 3 + 3 + 1.
        assertEquals(3, rows.getChildCount());
        View last = rows.getChildAt(2);
        assertEquals(View.VISIBLE, visibility(last, R.id.commodity_first));
        assertEquals(View.INVISIBLE, visibility(last, R.id.commodity_second));
        // The last row holds one commodity, so its unused cells are INVISIBLE and the row keeps
        // its layout.
        assertEquals(View.INVISIBLE, visibility(last, R.id.commodity_third));
        assertEquals("10:00", text(activity, R.id.ts_poster_start_time));
    }

    @Test
    public void timelinePosterShowsTheCommodityPicture() throws Exception {
        Activity activity = open(new Gson().fromJson("{startTime:'10:00',commodities:[{price:100,orig:200,img:'"
                + StubServer.start().url() + "/img/home.png'}]}", TimelinePoster.class));
        View cell = ((ViewGroup) activity.findViewById(R.id.commodity_container)).getChildAt(0);
        assertNotNull(((ImageView) cell.findViewById(R.id.commodity_image)).getDrawable());
    }

    @Test
    public void pricesInYuanAndSaleTimeOverTwoDays() {
        // The provider is used directly here, without an activity; init must come before
        // formatSpikeTime because the times come from the poster.
        TimedSpikePosterProvider provider = new TimedSpikePosterProvider(R.layout.share_poster_commodity);
        assertEquals("19.9", provider.formatPrice(1990));
        // 2000 cents is a whole amount, so no decimals are shown, while 1999 keeps both.
        assertEquals("20", provider.formatPrice(2000));
        assertEquals("19.99", provider.formatPrice(1999));
        provider.init(RuntimeEnvironment.getApplication(),
                commodity("{startTime:" + JUNE_1_TEN + ",endTime:" + (JUNE_1_TEN + 86400) + "}"));
        // The end is a full day after the start, so both ends carry a date.
        assertEquals("06月01日 10:00-06月02日 10:00", provider.formatSpikeTime());
    }
}
