/*
 * Checks the app's reaction to local sign-in and sign-out broadcasts. A sign-in request opens the
 * registration web page, and a sign-out broadcast clears the account held by `CommonApi`. Each
 * broadcast is followed by idling the main looper, because delivery happens there.
 */
package com.xiaomi.youpin.tuishou.login;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.xiaomi.youpin.tuishou.MainActivity;
import com.xiaomi.youpin.tuishou.common_api.CommonApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginInstanceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signInOpensTheRegistrationPage() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.xiaomi.youpin.action.on_login"));
        // Local broadcasts are delivered through the main looper, so idling it runs the receiver
        // before the assertions.
        shadowOf(getMainLooper()).idle();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri page = intent.getData();
        // The page is a web route opened by path, with `_rt=weex` selecting how it is rendered.
        assertEquals("/w/tsregistry", page.getPath());
        assertEquals("weex", page.getQueryParameter("_rt"));
    }

    @Test
    public void signOutClearsTheAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A real activity is needed to sign in, so the sign-out has an account to clear.
        CommonApi.instance().login(activity);
        assertTrue(CommonApi.instance().isLogin());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.xiaomi.youpin.action.on_logout"));
        shadowOf(getMainLooper()).idle();
        assertFalse(CommonApi.instance().isLogin());
    }
}
