/*
 * Checks that a scheduled reminder and a list of extra events each become one insert into the
 * calendar provider, and that handing over the same reminder and events a second time adds
 * nothing. Granted calendar permissions and a fake calendar cursor take the place of the device,
 * and the shadow content resolver records the inserts, which are the observed output. A helper
 * reads those inserts back as title@start strings. Each round ends by queuing a marker task on the
 * serial AsyncTask executor and waiting for it to run.
 */
package com.xiaomi.jr.reminder;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.provider.CalendarContract;

import com.google.gson.Gson;
import com.xiaomi.jr.VersionActivity;
import com.xiaomi.jr.JrTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Rebuilds the calendar inserts in the order they were recorded, keeping only rows aimed at
     * the events table; the reminder titled Repayment due with time 3000 comes out as Repayment
     * due@3000. Inserts accumulate across the whole test, so the second round's count includes the
     * first round's.
     */
    private List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                events.add(insert.getContentValues().getAsString(CalendarContract.Events.TITLE) + "@"
                        + insert.getContentValues().getAsLong(CalendarContract.Events.DTSTART));
            }
        }
        return events;
    }

    /**
     * Builds an event with only a title and a start time set; every other field keeps the default
     * of CalendarEvent.
     */
    private static CalendarEvent event(String title, long start) {
        CalendarEvent event = new CalendarEvent();
        event.title = title;
        event.startTime = start;
        return event;
    }

    @Test
    public void addsEachEventOnceToTheCalendar() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Collections.singletonList(CalendarContract.Calendars._ID));
        // One calendar row with id 1, so a lookup of the calendar to write into finds exactly one.
        calendars.setResults(new Object[][]{{1L}});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        Activity activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        CalendarReminder reminder = new Gson().fromJson("{\"title\":\"Repayment due\",\"time\":3000}",
                CalendarReminder.class);
        List<CalendarEvent> more = Arrays.asList(event("Statement", 1000), event("Offer", 2000));
        // The lambdas set flags through array slots, and each round has its own slot, so the
        // second wait cannot be satisfied by the first round's marker.
        boolean[] drained = {false, false};

        ReminderUtil.scheduleReminder(activity, reminder);
        ReminderUtil.handleCalendarEvents(activity, more);
        // SERIAL_EXECUTOR runs tasks one after another, so once this marker has run, every task
        // queued on it before the marker has finished and the assertion sees the inserts made
        // there.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained[0] = true);
        JrTestHost.waitUntil(() -> drained[0]);
        assertEquals(Arrays.asList("Repayment due@3000", "Statement@1000", "Offer@2000"), events());

        ReminderUtil.scheduleReminder(activity, reminder);
        ReminderUtil.handleCalendarEvents(activity, more);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained[1] = true);
        JrTestHost.waitUntil(() -> drained[1]);
        // Still three: the same reminder and events handed over again must not be inserted a
        // second time.
        assertEquals(3, events().size());
    }
}
