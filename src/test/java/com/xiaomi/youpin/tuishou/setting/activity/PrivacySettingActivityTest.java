/*
 * Checks the privacy settings screen against a stub server. Turning personalised recommendation
 * off asks for confirmation, then stores the choice and sends it to the server. Turning it on
 * stores and sends at once. Other rows open web pages that need a sign-in first, or open the
 * permission screen. Every test waits until the app's start-up refresh has written the preference,
 * so that refresh cannot overwrite what a test sets.
 */
package com.xiaomi.youpin.tuishou.setting.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.xiaomi.youpin.tuishou.common_api.CommonApi;
import com.xiaomi.youpin.tuishou.setting.R;
import com.xiaomi.yp_ui.widget.settings.SettingsItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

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
public class PrivacySettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final StubServer server = StubServer.start();
    /**
     * The server keeps the recommendation flag under a key built from the device's IMEI.
     */
    private String serverKey;

    @Before
    public void startupRefreshAnswered() throws Exception {
        serverKey = "openRecommend/" + CommonApi.instance().getImei();
        // Without this wait, the start-up refresh could finish mid-test and overwrite the
        // preference.
        Waits.until("the start-up refresh", () -> prefs.contains("personalized_service"));
    }

    private PrivacySettingActivity start() {
        return Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
    }

    private void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void turningRecommendationOffAsksThenStoresAndTellsTheServer() throws Exception {
        SettingsItemView item = start().findViewById(R.id.ts_personalized_service);
        // After the start-up refresh the option starts switched on.
        assertTrue(item.isChecked());
        item.setChecked(false);
        assertEquals("关闭后平台将不会根据您的喜爱偏好推荐您喜欢的商品，是否仍确定关闭？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The dialog cannot be dismissed by tapping outside it, so only its buttons decide the
        // outcome.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());

        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs.getBoolean("personalized_service", true));
        // The server update happens in the background, so the test polls until 0 is stored.
        Waits.until("the server stored 0", () -> Integer.valueOf(0).equals(server.state.get(serverKey)));
    }

    @Test
    public void cancellingKeepsRecommendationOn() {
        SettingsItemView item = start().findViewById(R.id.ts_personalized_service);
        item.setChecked(false);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(item.isChecked());
        assertTrue(prefs.getBoolean("personalized_service", false));
    }

    @Test
    public void turningRecommendationOnStoresAtOnceAndTellsTheServer() throws Exception {
        // `commit` writes synchronously, so the screen reads `false` when it starts.
        prefs.edit().putBoolean("personalized_service", false).commit();
        SettingsItemView item = start().findViewById(R.id.ts_personalized_service);
        assertFalse(item.isChecked());
        // Switching on needs no dialog, so the value is stored immediately.
        item.setChecked(true);
        assertTrue(prefs.getBoolean("personalized_service", false));
        Waits.until("the server stored 1", () -> Integer.valueOf(1).equals(server.state.get(serverKey)));
    }

    @Test
    public void withServerDownTheChoiceStaysAndTheScreenWorks() throws Exception {
        String setting = System.getProperty("app.server");
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so requests fail with a refused connection.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("app.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
        try {
            PrivacySettingActivity activity = start();
            SettingsItemView item = activity.findViewById(R.id.ts_personalized_service);
            item.setChecked(false);
            answerDialog(DialogInterface.BUTTON_POSITIVE);
            // Gives the failing background request time to finish; idling then delivers its result
            // on the main thread.
            Thread.sleep(300);
            shadowOf(getMainLooper()).idle();
            // A failed request leaves the local choice in place and does not close the screen.
            assertFalse(prefs.getBoolean("personalized_service", true));
            assertFalse(activity.isFinishing());

            item.setChecked(true);
            assertTrue(prefs.getBoolean("personalized_service", false));
        } finally {
            // Restores the server address so later tests reach the stub server.
            System.setProperty("app.server", setting);
        }
    }

    @Test
    public void withdrawingTheAgreementOpensItsPageWhenSignedIn() {
        PrivacySettingActivity activity = start();
        CommonApi.instance().login(activity);
        shadowOf(getMainLooper()).idle();
        // Clears activities started while signing in, so the next one checked comes from the
        // click.
        shadowOf(app).clearNextStartedActivities();

        SettingsItemView item = activity.findViewById(R.id.ts_withdraw_privacy_agreement);
        item.performClick();
        assertEquals("/w/tsdeleteprivacy", shadowOf(app).getNextStartedActivity().getData().getPath());
        Spanned subtitle = (Spanned) item.getSubTitleView().getText();
        // The subtitle carries at least one clickable span, a link inside the text.
        assertTrue(subtitle.getSpans(0, subtitle.length(), ClickableSpan.class).length > 0);
    }

    @Test
    public void cancellingTheServiceSignsInFirst() {
        PrivacySettingActivity activity = start();
        // The first click while signed out starts the sign-in.
        activity.findViewById(R.id.ts_service_cancellation).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(CommonApi.instance().isLogin());
        Intent opened;
        // Drains every activity started so far and checks that none of them is the cancellation
        // page.
        while ((opened = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(opened.getData().getPath().contains("tscancellation"));
        }

        activity.findViewById(R.id.ts_service_cancellation).performClick();
        // Once signed in, the same row opens the cancellation page.
        assertEquals("/w/tscancellation", shadowOf(app).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void permissionRowOpensPermissionsAndBackCloses() {
        PrivacySettingActivity activity = start();
        activity.findViewById(R.id.ts_permission_manage).performClick();
        assertEquals(PermissionSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(android.R.id.home).performClick();
        assertTrue(activity.isFinishing());
        // Going back starts no further activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
