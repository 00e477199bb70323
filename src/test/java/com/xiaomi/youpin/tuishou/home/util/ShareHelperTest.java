/*
 * Drives `ShareHelper` against a stub HTTP server and checks the poster screen it starts. Each
 * share fetches user info, builds a link carrying the invite code, and starts
 * `NewSharePosterActivity` with a `shareUrl` query string and a serialized `PosterData`. IO work
 * is forced onto the test thread, so the started activity can be read straight after each share
 * call.
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.xiaomi.youpin.share.model.PosterData;
import com.xiaomi.youpin.share.model.pojo.CommodityPoster;
import com.xiaomi.youpin.share.model.pojo.TimelinePoster;
import com.xiaomi.youpin.share.ui.NewSharePosterActivity;
import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;
import com.xiaomi.youpin.tuishou.home.page.pojo.TimelineShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.AppTestRunner;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShareHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = StubServer.start();

    @Before
    public void requestsOnThisThread() {
        // A trampoline scheduler runs the requests synchronously; otherwise the activity would
        // start after the assertions had already run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds goods with gid 7, the given share content map and fixed poster prices, so each test
     * varies only the content map.
     */
    private static Goods goods(String contentMap) {
        return new Gson().fromJson("{gid:7,shareInfo:{contentMap:" + contentMap
                + ",poster:{price:1990,orig:2990}}}", Goods.class);
    }

    /** The poster screen the share opened: its intent. */
    private Intent posterScreen() {
        // Takes the next started activity and fails unless it is the poster screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewSharePosterActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void goodsShareOpensThePosterWithTheInviteLink() {
        ShareHelper.shareGoods(goods("{title:'T'}"));
        Intent intent = posterScreen();
        // The share parameters are packed as query parameters of the `shareUrl` extra.
        Uri share = Uri.parse(intent.getStringExtra("shareUrl"));
        // The expected link is the detail page for gid 7 on the stub server, carrying the invite
        // code.
        String detail = server.url() + "/detail?gid=7&invite_code=TS8848";
        assertEquals(detail, share.getQueryParameter("url"));
        String posterUrl = share.getQueryParameter("posterUrl");
        // The last path segment of `posterUrl` is a key the server stored under "short/". It must
        // map back to the same detail link, so the poster's short link leads where the share link
        // does.
        assertEquals(detail, server.state.get("short/" + posterUrl.substring(posterUrl.lastIndexOf('/') + 1)));
        PosterData data = (PosterData) intent.getSerializableExtra("poster");
        // Type 0 marks a goods poster, and its nickname comes from the user-info response.
        assertEquals(0, data.getType());
        assertEquals("推手小王", ((CommodityPoster) data.getPoster()).getNickName());
    }

    @Test
    public void timelineShareOpensTheRoundPoster() {
        ShareHelper.shareTimeline(new Gson().fromJson("{title:'Round 2',desc:'D',extra:{startTime:'10:00',"
                + "commodities:[{title:'A',price:100,orig:200}]}}", TimelineShare.class));
        Intent intent = posterScreen();
        Uri share = Uri.parse(intent.getStringExtra("shareUrl"));
        // A round share links to the timeline page with the invite code instead of a goods detail
        // page.
        assertEquals(server.url() + "/w/tssecshare?_rt=weex&invite_code=TS8848", share.getQueryParameter("url"));
        assertEquals("Round 2", share.getQueryParameter("title"));
        PosterData data = (PosterData) intent.getSerializableExtra("poster");
        // Type 3 marks a timeline poster, which carries the round's goods.
        assertEquals(3, data.getType());
        assertEquals("A", ((TimelinePoster) data.getPoster()).getCommodities().get(0).getTitle());
    }

    @Test
    public void linkKeepsItsOrderAndSkipsAnyUrlKey() {
        // The content map has "URL" and "Url" keys in two casings, mixed in among the normal keys.
        ShareHelper.shareGoods(goods("{URL:'x',title:'T',Url:'y',content:'C'}"));
        Uri share = Uri.parse(posterScreen().getStringExtra("shareUrl"));
        // The generated `url` and `posterUrl` come first. The content map's keys follow in their
        // own order, and every casing of a url key is dropped.
        assertEquals(Arrays.asList("url", "posterUrl", "title", "content"),
                new ArrayList<>(share.getQueryParameterNames()));
    }

    @Test
    public void noUserNoPoster() {
        // A user-info reply with code 402 stops the share before any screen opens.
        server.on("GET", "user/info", request -> new StubServer.Response(200, "{\"code\":402}"));
        try {
            ShareHelper.shareGoods(goods("{}"));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // Restores the normal user-info reply, with the server's address filled into its
            // `{server}` placeholder, even if the assertion fails, so later shares see a signed-in
            // user again.
            server.on("GET", "user/info", request -> new StubServer.Response(200,
                    server.data("user/info.json").replace("{server}", server.url())));
        }
    }
}
