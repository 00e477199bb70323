/*
 * Small app rules, each checked alone: which user notices are shown, how a URL query parameter is
 * replaced, how deeplinks resolve, what the circle bitmap transform returns, and that exiting
 * finishes every live screen. The only state the tests share is the singletons they touch.
 */
package com.xiaomi.jr;

import android.app.Activity;
import android.graphics.Bitmap;

import com.xiaomi.jr.api.ApiFactory;
import com.xiaomi.jr.utils.CircleTransform;
import com.xiaomi.jr.utils.DeeplinkPolicy;
import com.xiaomi.jr.utils.UserNoticeIdManager;
import com.xiaomi.jr.utils.Utils;
import com.xiaomi.jr.utils.WebUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class JrRulesTest {
    @Test
    public void aReadNoticeIsNotShownAgain() {
        // A notice with a null id is never shown.
        assertFalse(UserNoticeIdManager.getInstance().shouldShow(null));
        assertTrue(UserNoticeIdManager.getInstance().shouldShow("n1"));
        UserNoticeIdManager.getInstance().markRead("n1");
        assertFalse(UserNoticeIdManager.getInstance().shouldShow("n1"));
        // A new manager still treats n1 as read, so the read mark is not held only in the
        // singleton's memory.
        assertFalse(new UserNoticeIdManager().shouldShow("n1"));
    }

    @Test
    public void aQueryParameterIsReplacedNotRepeated() {
        // The old code=x pair is dropped and the new pair goes at the end, so code=x&a=1 becomes
        // a=1&code=abc.
        assertEquals("http://h/p?a=1&code=abc", WebUtils.appendQueryParameter("http://h/p?code=x&a=1", "code", "abc"));
    }

    @Test
    public void flowLinksResolveAgainstTheServerAndWebLinksStay() {
        DeeplinkPolicy.FinalUrl flow = DeeplinkPolicy.resolve("mifi://flow/home");
        assertEquals(ApiFactory.getBaseUrl() + "jr/flow/home", flow.url);
        assertTrue(flow.isFlow);
        DeeplinkPolicy.FinalUrl web = DeeplinkPolicy.resolve("https://example.com/a?b=c");
        assertEquals("https://example.com/a?b=c", web.url);
        assertFalse(web.isFlow);
    }

    @Test
    public void circleTransformMakesASquareAndRecyclesItsInput() {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The 40 by 20 source gives a 20 by 20 square, the size of the shorter side. The source is
        // recycled, so a caller must not use its input afterwards.
        Bitmap out = new CircleTransform().transform(source);
        assertEquals(20, out.getWidth());
        assertEquals(20, out.getHeight());
        assertTrue(source.isRecycled());
    }

    @Test
    public void exitFinishesTheLiveActivities() {
        Activity first = Robolectric.buildActivity(VersionActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // Two screens are alive at this point, so exit must reach each of them and not only the
        // latest.
        AppContext.exit();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // Null counts as not alive.
        assertFalse(Utils.isActivityAlive(null));
    }
}
