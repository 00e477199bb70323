/*
 * Exercises sharing to the chat app from end to end under Robolectric. One test opens the link
 * share screen with no chat app present. The others send a poster to a chat app that passes the
 * SDK's certificate check and deliver the chat app's answer through the app's entry activity. A
 * share request carries a transaction string and answers are matched on it, so only the answer to
 * this share may show a toast or close the poster screen. Results are read from toasts and from
 * the finishing state of the screens after the main looper is idled.
 */
package com.xiaomi.youpin.share.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.xiaomi.youpin.share.R;
import com.xiaomi.youpin.share.ShareRouter;
import com.xiaomi.youpin.tuishou.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.AppTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChatAppShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a package that passes the SDK's check of the chat app (its certificate). */
    private void installChatApp() throws Exception {
        // Reads, through reflection, the certificate string the SDK compares against, so the fake
        // package carries exactly what the check expects without repeating it here.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Installing into the shadow package manager makes the chat app appear installed to the
        // SDK.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Sends the poster to the chat app; returns the share's transaction. */
    private String sendPoster(Activity poster) {
        poster.findViewById(R.id.share_to_friend).performClick();
        // The share starts an activity in the chat app's package rather than calling it directly,
        // so the request is read from the started intents.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // This extra holds the transaction the SDK generated for the request, and answers must
        // echo it.
        return request.getStringExtra("_wxapi_basereq_transaction");
    }

    /** The chat app answers through the app's entry screen. */
    private void answer(String transaction, int errCode, String errStr) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        resp.errStr = errStr;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        // The entry screen has to finish itself after handing on the answer.
        assertTrue(entry.isFinishing());
        // Runs the work the entry screen posted to the main thread, such as the toast and closing
        // the poster.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void linkScreenShowsTheLinkTitleAndSaysTheChatAppIsMissing() {
        // The share URL carries the link, title and content as query parameters, and the title T
        // is expected on screen.
        ShareRouter.openShareNormal(app, null, "http://share.test/share?url=http%3A%2F%2Fx&title=T&content=C", false);
        Activity activity = Robolectric.buildActivity(NewShareNormalActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(app.getString(R.string.share_title), ((TextView) activity.findViewById(R.id.share_title)).getText());
        assertEquals("T", ((TextView) activity.findViewById(R.id.share_link_title)).getText());
        activity.findViewById(R.id.share_to_timeline).performClick();
        // No chat app is installed in this test, so the timeline button only shows the
        // not-installed toast.
        assertEquals("Wechat App not install", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatAppAnswerClosesThePosterScreen() throws Exception {
        installChatApp();
        Activity poster = SharePosterTest.open(SharePosterTest.commodity("{price:1990,orig:2990}"));
        answer(sendPoster(poster), BaseResp.ErrCode.ERR_OK, null);
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(poster.isFinishing());
    }

    @Test
    public void onlyThisShareAnswerCountsAndAFailureTellsWhy() throws Exception {
        installChatApp();
        Activity poster = SharePosterTest.open(SharePosterTest.commodity("{price:1990,orig:2990}"));
        String transaction = sendPoster(poster);
        // An answer for another transaction must be ignored, with no toast at all.
        answer(transaction + "-other", BaseResp.ErrCode.ERR_OK, null);
        assertEquals(0, ShadowToast.shownToastCount());
        answer(transaction, BaseResp.ErrCode.ERR_USER_CANCEL, "canceled");
        assertEquals("canceled", ShadowToast.getTextOfLatestToast());
        // A cancelled share shows the chat app's error text and leaves the poster screen open.
        assertFalse(poster.isFinishing());
    }
}
