/*
 * Runs the main screen against the stub server. It checks the three configured tabs and their page
 * types, opening the tab an intent names, the menu and Help tab, a Home page that comes back after
 * its view was released, the last known location sent with the Loans request, and the double back
 * press that quits. Each test starts the screen through JrTestHost, and the After hook destroys
 * it.
 */
package com.xiaomi.jr;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppTestRunner;
import stubserver.JrEndpoints;
import stubserver.StubServer;

import static com.xiaomi.jr.JrTestHost.list;
import static com.xiaomi.jr.JrTestHost.position;
import static com.xiaomi.jr.JrTestHost.titled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainScreenTest {
    /**
     * Destroys every main screen the test started, so callbacks that arrive late find no live
     * screen.
     */
    @After
    public void closeMain() {
        JrTestHost.closeMain();
    }

    @Test
    public void showsTheConfiguredTabsWithHomeSelected() throws InterruptedException {
        // Returns only once the splash is gone, the three pages exist and Home's list holds the
        // lazily loaded group.
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        LinearLayout tabs = activity.findViewById(R.id.tab_bar);
        assertEquals("Home", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Loans", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Help", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Home, the first tab, is selected when no tab is named.
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(activity.pages.get(0).fragment instanceof FlowFragment);
        assertTrue(activity.pages.get(2).fragment instanceof PageFragment);
        // My loans is expected among Home's loaded rows.
        assertTrue(position(list(activity.pages.get(0).fragment), titled("My loans")) >= 0);
    }

    @Test
    public void opensTheTabTheIntentNames() throws InterruptedException {
        // The id loans names the second tab, which is index 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiFinanceActivity.class)
                .putExtra("default_page_id", "loans");
        MiFinanceActivity activity = JrTestHost.startMain(intent, false);
        // Pages are built only after the splash closes, so both conditions must hold before the
        // current item is read.
        JrTestHost.waitUntil(() -> LaunchState.splashDismissed && activity.pages.size() == 3);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(((LinearLayout) activity.findViewById(R.id.tab_bar)).getChildAt(1).isSelected());
    }

    @Test
    public void theMenuButtonOpensTheSettings() throws InterruptedException {
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        activity.findViewById(R.id.menu_button).performClick();
        // Robolectric records the started intent instead of launching the activity, so its class
        // name can be compared.
        assertEquals(MiFiSettingsActivityImpl.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHelpTabShowsItsWebPage() throws InterruptedException {
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        ((LinearLayout) activity.findViewById(R.id.tab_bar)).getChildAt(2).performClick();
        // Runs the main looper so the page switch and the web load happen before the URL is read.
        JrTestHost.idle(100);
        WebView web = activity.pages.get(2).fragment.getView().findViewById(R.id.web_view);
        // The Help page loads its address with from=local appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("jr/web/help.html?from=local"));
    }

    @Test
    public void aTabPageTheProviderLetGoComesBackWithItsView() throws InterruptedException {
        // Going to Help and back must give Home a view again, even if the pager released it while
        // away. The selection must also move from tab 2 back to tab 0.
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        LinearLayout tabs = activity.findViewById(R.id.tab_bar);
        tabs.getChildAt(2).performClick();
        JrTestHost.idle(100);
        tabs.getChildAt(0).performClick();
        JrTestHost.idle(100);
        assertTrue(activity.pages.get(0).fragment.getView() != null);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void theLoansPageAsksWithTheLastKnownLocation() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location and sets a last known network location. These are the coordinates
        // the Loans request must carry.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // The stub server logs its requests. Noting the log size first lets the check skip
        // requests made before this test.
        List<?> log = (List<?>) StubServer.start().state.get(JrEndpoints.LOG);
        int before = log.size();
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        ((LinearLayout) activity.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        // Each poll reads a snapshot of the log past the earlier entries, looking for a
        // jr/flow/loans request with latitude=39.9 and longitude=116.4.
        JrTestHost.waitUntil(() -> new ArrayList<Object>(log).stream().skip(before).anyMatch(request ->
                request.toString().startsWith("jr/flow/loans") && request.toString().contains("latitude=39.9")
                        && request.toString().contains("longitude=116.4")));
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() throws InterruptedException {
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        // The first press only shows the hint toast.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 2.1 s passes, which is beyond the two-second window, so the next press counts as a first
        // press again and does not finish the screen.
        JrTestHost.idle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes straight after the last one, inside the window, so the screen finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
