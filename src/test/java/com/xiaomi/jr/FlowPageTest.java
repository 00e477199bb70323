/*
 * Drives the finance main screen against the stub server: each test starts the main activity
 * through JrTestHost, finds the first page's list and checks what its rows show and do, waiting on
 * conditions because loading finishes asynchronously. The server's state map holds both the
 * request log and replacement responses, and the log is counted only from where the current test
 * began.
 */
package com.xiaomi.jr;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.xiaomi.jr.accounts.XiaomiAccountManager;
import com.xiaomi.jr.flow.FlowAdapter;
import com.xiaomi.jr.model.list.BaseItemBean;
import com.xiaomi.jr.model.list.NoticeItemBean;
import com.xiaomi.jr.pulltorefresh.PullToRefreshRecyclerView;
import com.xiaomi.jr.view.UserNoticeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.AppTestRunner;
import stubserver.JrEndpoints;
import stubserver.StubServer;

import static com.xiaomi.jr.JrTestHost.list;
import static com.xiaomi.jr.JrTestHost.position;
import static com.xiaomi.jr.JrTestHost.row;
import static com.xiaomi.jr.JrTestHost.shows;
import static com.xiaomi.jr.JrTestHost.titled;
import static com.xiaomi.jr.JrTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FlowPageTest {
    /**
     * The Robolectric application, used for connectivity, broadcasts, permissions and the content
     * resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = StubServer.start();
    private final List<?> log = (List<?>) server.state.get(JrEndpoints.LOG);
    /**
     * Log size at the start of the current test; requests() looks only past it.
     */
    private int logged;

    @After
    public void closeMain() {
        JrTestHost.closeMain();
    }

    /**
     * Also drops a replacement for jr/flow/home that another test may have left, so each test
     * starts from the normal home answer.
     */
    @Before
    public void markTheLog() {
        logged = log.size();
        server.state.remove(JrEndpoints.SWAP + "jr/flow/home");
    }

    /**
     * Copies the log first, then counts entries after the mark whose text starts with the prefix:
     * with logged at 5 and entries 5 to 7 being two home loads and one notice load, "jr/flow/home"
     * gives 2.
     */
    private long requests(String prefix) {
        List<?> copy = new ArrayList<>(log);
        return copy.subList(logged, copy.size()).stream()
                .filter(request -> request.toString().startsWith(prefix)).count();
    }

    /**
     * The list in the first page's fragment, which holds the home flow.
     */
    private static RecyclerView home(MiFinanceActivity activity) {
        return list(activity.pages.get(0).fragment);
    }

    @Test
    public void showsTheSectionsWithTheNoticeOnTopAndTheLazyGroupInPlace() throws InterruptedException {
        // The notice item comes first in the adapter; -1 from position means no group stub is
        // left, so the lazy group was loaded in place.
        RecyclerView list = home(JrTestHost.startMainLoaded());
        assertTrue(((FlowAdapter) list.getAdapter()).getItems().get(0) instanceof NoticeItemBean);
        assertTrue(shows(row(list, titled("My loans")), "My loans"));
        assertTrue(shows(row(list, titled("Cash loan")), "Cash loan"));
        assertTrue(shows(row(list, titled("Apply now")), "Apply now"));
        assertTrue(shows(row(list, titled("Offer A")), "Offer A"));
        assertEquals(-1, position(list, item -> item.getType() == BaseItemBean.Type.GROUP_STUB));
    }

    @Test
    public void aServerFailureShowsTheErrorUntilRetriedAndAPullReloads() throws InterruptedException {
        // Every home load now answers 500 until the replacement is removed.
        server.state.put(JrEndpoints.SWAP + "jr/flow/home", new StubServer.Response(500, "{}"));
        MiFinanceActivity activity = JrTestHost.startMain(null, false);
        // Exactly one home request must have been made by the time the error text shows.
        waitUntil(() -> activity.pages.size() == 3 && requests("jr/flow/home") == 1 && shows(
                activity.pages.get(0).fragment.getView(), "Loading failed"));
        // Removing the replacement before the retry click is what lets the retry load the rows.
        server.state.remove(JrEndpoints.SWAP + "jr/flow/home");
        activity.pages.get(0).fragment.getView().findViewById(R.id.retry_button).performClick();
        waitUntil(() -> position(home(activity), titled("My loans")) >= 0);
        assertFalse(shows(activity.pages.get(0).fragment.getView(), "Loading failed"));

        // The list sits two levels inside the pull-to-refresh view.
        PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) home(activity).getParent().getParent();
        pull.setRefreshing();
        // Three home requests: the failed one, the retry and the pull.
        waitUntil(() -> requests("jr/flow/home") == 3 && !pull.isRefreshing());
    }

    @Test
    public void offlineItSaysSoAndLoadsWhenBackOnline() throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the app see itself offline; the original info is kept to
        // restore it.
        shadowOf(manager).setActiveNetworkInfo(null);
        MiFinanceActivity activity = JrTestHost.startMain(null, false);
        waitUntil(() -> activity.pages.size() == 3
                && shows(activity.pages.get(0).fragment.getView(), "Network unavailable"));
        shadowOf(manager).setActiveNetworkInfo(online);
        // The connectivity broadcast is what makes the page load once the network is back.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> position(home(activity), titled("My loans")) >= 0);
    }

    @Test
    public void theBottomNoticeRunsItsTargetAndStaysHiddenOnceRead() throws InterruptedException {
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        View page = activity.pages.get(0).fragment.getView();
        waitUntil(() -> shows(page, "New rates"));
        // The notice view is the grandparent of the text view that carries its message.
        UserNoticeView notice = (UserNoticeView) ((TextView) find(page, "Lower rates this month")).getParent().getParent();
        notice.performClick();
        JrTestHost.idle(100);
        assertEquals("New rates", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, notice.getVisibility());

        ((PullToRefreshRecyclerView) home(activity).getParent().getParent()).setRefreshing();
        // The pull loads the notice a second time, yet it stays gone, so its read state outlives
        // the reload.
        waitUntil(() -> requests("jr/notice/home") == 2);
        assertEquals(View.GONE, notice.getVisibility());
    }

    /**
     * Returns the first view whose text contains the given text; with none found, get(0) throws
     * and the test fails.
     */
    private static View find(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void tappedRowsToastAlertAndOpenTheirLinks() throws InterruptedException {
        MiFinanceActivity activity = JrTestHost.startMainLoaded();
        RecyclerView list = home(activity);
        row(list, titled("Repayment plan")).performClick();
        // The toast is there straight after the click, without idling the looper.
        assertEquals("Repayment plan opened", ShadowToast.getTextOfLatestToast());

        row(list, titled("Apply now")).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm your application", ((TextView) alert.findViewById(R.id.message_textview)).getText());
        assertEquals("Later", alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Confirming the alert starts LinkableActivity with the row's link in the "url" extra.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JrTestHost.idle(10);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkableActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mifi://flow/loans", started.getStringExtra("url"));

        // This row's target sends a home request carrying code=abc, looked for anywhere in the log
        // rather than only after the mark.
        row(list, titled("Link my account")).performClick();
        waitUntil(() -> new ArrayList<>(log).stream().anyMatch(request ->
                request.toString().startsWith("jr/flow/home") && request.toString().contains("code=abc")));
    }

    @Test
    public void aTargetThatNeedsSignInRunsAfterSigningIn() throws InterruptedException {
        // After the host syncs its settings, tapping "Member offers" must end with the user signed
        // in and the "Welcome back" toast shown.
        JrTestHost.syncSettings();
        RecyclerView list = home(JrTestHost.startMainLoaded());
        row(list, titled("Member offers")).performClick();
        waitUntil(() -> "Welcome back".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(XiaomiAccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void malformedToastAndAlertLinksDoNothingOrFallBack() throws InterruptedException {
        RecyclerView list = home(JrTestHost.startMainLoaded());
        int position = position(list, titled("Repayment plan"));
        BaseItemBean item = ((FlowAdapter) list.getAdapter()).getItems().get(position);
        View view = row(list, titled("Repayment plan"));

        // An empty toast text and an alert link whose host is not "text" both do nothing: no toast
        // and no dialog appear.
        item.getTarget().url = "toast://text/";
        view.performClick();
        item.getTarget().url = "alert://other/Hello";
        view.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A malformed confirm value and an empty cancel value fall back to an "OK" button and a
        // hidden cancel button.
        item.getTarget().url = "alert://text/Hello?confirm=%7Bbroken&cancel=";
        view.performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void calendarTasksAddTheirEvents() throws InterruptedException {
        // Calendar permissions plus a resolver cursor holding one calendar id give the app a
        // calendar to insert events into.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{1L}});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        JrTestHost.startMainLoaded();
        List<String> expected = List.of("Repayment due", "Repayment due soon", "Statement ready", "Gold price alert");
        // Collects the titles of event inserts on every check until exactly the four expected
        // titles are there; a fifth insert would keep the condition false.
        waitUntil(() -> {
            List<String> titles = new ArrayList<>();
            for (ShadowContentResolver.InsertStatement insert
                    : new ArrayList<>(shadowOf(app.getContentResolver()).getInsertStatements())) {
                if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                    titles.add(insert.getContentValues().getAsString(CalendarContract.Events.TITLE));
                }
            }
            return titles.containsAll(expected) && titles.size() == 4;
        });
    }

    @Test
    public void cardsMaskTheirAmountsAndThePanelButtonWaitsForItsCheckbox() throws InterruptedException {
        RecyclerView list = home(JrTestHost.startMainLoaded());
        View card = row(list, item -> item.getType() == BaseItemBean.Type.CARD);
        // The amount shows in full until the card's checkbox is clicked, then gives way to "****".
        assertTrue(shows(card, "12,000.00"));
        ((CheckBox) findCheckBox(card)).performClick();
        JrTestHost.idle(100);
        assertTrue(shows(card, "****"));
        assertFalse(shows(card, "12,000.00"));

        View panel = row(list, item -> item.getType() == BaseItemBean.Type.BIG_PANEL);
        Button borrow = (Button) find(panel, "Borrow now");
        // The panel's "Borrow now" button stays disabled until the panel's checkbox is clicked.
        assertFalse(borrow.isEnabled());
        findCheckBox(panel).performClick();
        JrTestHost.idle(100);
        assertTrue(borrow.isEnabled());
    }

    /**
     * Depth-first search returning the first CheckBox, or null when the subtree has none; the loop
     * condition stops at views that are not groups.
     */
    private static View findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findCheckBox(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
