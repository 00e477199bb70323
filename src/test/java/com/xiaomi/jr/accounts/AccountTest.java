/*
 * Covers sign-in and sign-out through the account manager against the stub server. Sign-in calls
 * the login callback once, shows a toast, sets a service token cookie for the API host and uploads
 * a sync status. Post-login tasks complete at once for a signed-in user. Sign-out clears the
 * cookie and calls each logout callback only once.
 */
package com.xiaomi.jr.accounts;

import android.app.Activity;
import android.webkit.CookieManager;

import com.xiaomi.jr.VersionActivity;
import com.xiaomi.jr.JrTestHost;
import com.xiaomi.jr.api.ApiFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppTestRunner;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AccountTest {
    private final StubServer server = StubServer.start();
    private final XiaomiAccountManager accounts = XiaomiAccountManager.getInstance();
    /**
     * One-element arrays let the anonymous callback and the lambda change counts held in final
     * fields.
     */
    private final int[] calls = new int[1];
    private final int[] logouts = new int[1];
    // the account notifier holds its callbacks weakly
    private final SimpleAccountLoginCallback loginCallback = new SimpleAccountLoginCallback() {
        @Override
        public void onLoginSucceeded() {
            calls[0]++;
        }
    };
    private final DefaultAccountNotifier.AccountLogoutCallback logoutCallback = () -> logouts[0]++;

    @Before
    public void forgetUploads() {
        // Runs before each test. It sets an empty sync adapter list for sign-in and removes any
        // sync status left from earlier sign-ins, so each wait sees only its own upload.
        JrTestHost.syncSettings();
        server.state.remove("jr.cloudSyncStatus");
    }

    private String cookie() {
        // A null result, meaning no cookie is set for the base URL, becomes an empty string so
        // callers can use contains.
        String cookie = CookieManager.getInstance().getCookie(ApiFactory.getBaseUrl());
        return cookie == null ? "" : cookie;
    }

    private void signIn() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        accounts.login(activity, loginCallback);
        // The callback and the server's sync status arrive separately, so the wait needs both.
        JrTestHost.waitUntil(() -> calls[0] > 0 && server.state.containsKey("jr.cloudSyncStatus"));
    }

    @Test
    public void signInLogsTheWebServicesInAndReportsSyncStatus() throws InterruptedException {
        signIn();
        assertEquals(1, calls[0]);
        assertEquals("Signing in to web services…", ShadowToast.getTextOfLatestToast());
        assertTrue(cookie().contains("serviceToken="));
        assertTrue(server.state.get("jr.cloudSyncStatus").toString().contains("__MASTER__"));
    }

    @Test
    public void aSignInWhoseScreenIsClosingIsStillReported() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        accounts.login(activity, loginCallback);
        // The screen starts finishing right after login is called, and the callback must still
        // fire.
        activity.finish();
        JrTestHost.waitUntil(() -> calls[0] > 0);
    }

    @Test
    public void startTasksOfASignedInUserCompleteAtOnce() throws InterruptedException {
        signIn();
        server.state.remove("jr.cloudSyncStatus");
        boolean[] done = {false};
        new PostLoginTasks().setCallback(new PostTaskCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        }).runTasks();
        // With a user signed in, runTasks calls onComplete before it returns, while the sync
        // upload still arrives later.
        assertTrue(done[0]);
        JrTestHost.waitUntil(() -> server.state.containsKey("jr.cloudSyncStatus"));
    }

    @Test
    public void signOutClearsTheCookiesAndTellsEachCallbackOnce() throws InterruptedException {
        signIn();
        accounts.addLogoutCallback(logoutCallback);
        accounts.logout();
        // The second logout comes after sign-out, and the count must stay at 1.
        JrTestHost.waitUntil(() -> logouts[0] == 1);
        accounts.logout();
        JrTestHost.waitUntil(() -> !cookie().contains("serviceToken="));
        assertEquals(1, logouts[0]);
        assertFalse(accounts.isLoggedIn());
    }
}
