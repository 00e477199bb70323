/*
 * Runs the settings screen: signing in from the account row and out with the logout button,
 * signing out a second time, the phone and mail rows, and the fingerprint switch, which needs a
 * signed-in user and stays set for later screens. Sign-in completes off the test's path, so the
 * tests poll the account row's visible text until it changes.
 */
package com.xiaomi.jr;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.xiaomi.jr.accounts.XiaomiAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.AppTestRunner;

import static com.xiaomi.jr.JrTestHost.shows;
import static com.xiaomi.jr.JrTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsTest {
    /**
     * Builds the screen, then runs the main looper for 50 ms so work posted at start has run
     * before the test looks.
     */
    private static MiFiSettingsActivityImpl start() {
        MiFiSettingsActivityImpl activity = Robolectric.buildActivity(MiFiSettingsActivityImpl.class).setup().get();
        JrTestHost.idle(50);
        return activity;
    }

    /**
     * First sets an empty sync adapter list, so the query made during sign-in gets an empty list
     * instead of null. Then it taps the account row and waits for the signed-in name.
     */
    private static MiFiSettingsActivityImpl startSignedIn() throws InterruptedException {
        JrTestHost.syncSettings();
        MiFiSettingsActivityImpl activity = start();
        activity.findViewById(R.id.account_item).performClick();
        waitUntil(() -> shows(activity.findViewById(R.id.account_item), "Mi Fan"));
        return activity;
    }

    @Test
    public void signsInFromTheAccountRowAndOutWithTheButton() throws InterruptedException {
        MiFiSettingsActivityImpl activity = start();
        View account = activity.findViewById(R.id.account_item);
        // When signed out, the row shows the prompt and the logout button is gone.
        assertTrue(shows(account, "Not signed in. Tap to sign in."));
        assertEquals(View.GONE, activity.findViewById(R.id.logout_button).getVisibility());

        account.performClick();
        // The row's text is polled because sign-in finishes asynchronously.
        waitUntil(() -> shows(account, "Mi Fan"));
        assertTrue(shows(account, "138****0000"));
        assertFalse(shows(account, "Not signed in. Tap to sign in."));

        activity.findViewById(R.id.logout_button).performClick();
        waitUntil(() -> shows(account, "Not signed in. Tap to sign in."));
        // The manager itself must report signed out, not only the row.
        assertFalse(XiaomiAccountManager.getInstance().isLoggedIn());
        assertEquals(View.GONE, activity.findViewById(R.id.logout_button).getVisibility());
    }

    @Test
    public void theSecondSignOutIsShownToo() throws InterruptedException {
        MiFiSettingsActivityImpl activity = startSignedIn();
        View account = activity.findViewById(R.id.account_item);
        // Round 0 signs out the session from startSignedIn. Round 1 signs in again, and its
        // sign-out must also reach the row.
        for (int round = 0; round < 2; round++) {
            if (round > 0) {
                account.performClick();
                waitUntil(() -> shows(account, "Mi Fan"));
            }
            activity.findViewById(R.id.logout_button).performClick();
            waitUntil(() -> shows(account, "Not signed in. Tap to sign in."));
        }
    }

    @Test
    public void theContactRowsOpenTheDialerAndTheMailComposer() {
        MiFiSettingsActivityImpl activity = start();
        activity.findViewById(R.id.item_service_phone).performClick();
        // getNextStartedActivity removes the recorded intent, so the next call returns the mail
        // intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row only opens the dialer with a tel: URI; it places no call.
        assertEquals("tel:4000000000", dial.getDataString());
        activity.findViewById(R.id.item_service_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@example.invalid", mail.getDataString());
    }

    @Test
    public void theFingerprintSwitchWorksSignedInAndIsKept() throws InterruptedException {
        MiFiSettingsActivityImpl signedOut = start();
        // When signed out, tapping the row leaves the switch off.
        signedOut.findViewById(R.id.item_fingerprint).performClick();
        assertFalse(((Switch) signedOut.findViewById(R.id.enable_fingerprint_btn)).isChecked());

        MiFiSettingsActivityImpl activity = startSignedIn();
        activity.findViewById(R.id.item_fingerprint).performClick();
        assertTrue(((Switch) activity.findViewById(R.id.enable_fingerprint_btn)).isChecked());
        // A new settings screen still shows the switch on, so the choice was stored and not held
        // only in the view.
        assertTrue(((Switch) start().findViewById(R.id.enable_fingerprint_btn)).isChecked());
    }
}
