/*
 * The version screen shows its version text. Its update check answers with a toast: the
 * latest-version message when a network is active, and the no-network message when the
 * connectivity manager has no active network.
 */
package com.xiaomi.jr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class VersionActivityTest {
    @Test
    public void showsTheVersionAndChecksForUpdatesOnlyOnline() {
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertEquals("1.0.0.181123", ((TextView) activity.findViewById(R.id.version_info)).getText().toString());

        activity.findViewById(R.id.check_version).performClick();
        // Runs the main looper so the check's answer is posted before the toast is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());

        // With no active network, the check answers at once, without the looper running.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.check_version).performClick();
        assertEquals("Network not available", ShadowToast.getTextOfLatestToast());
    }
}
