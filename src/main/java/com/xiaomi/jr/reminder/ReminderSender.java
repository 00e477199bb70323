/*
 * Inserts events into the device calendar through the CalendarContract provider, each with an
 * alert at its start. For each one it keeps a preference entry mapping title@start to the event
 * id; this entry blocks duplicates and lets clearReminders delete everything it added.
 * addTimedReminder fetches a reminder synchronously and passes it down through addCalendarReminder
 * to addEvent. Every write first needs WRITE_CALENDAR.
 */
package com.xiaomi.jr.reminder;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.xiaomi.jr.api.ApiFactory;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.model.MiFiResponse;

import java.io.IOException;
import java.util.TimeZone;

/** Writes the app's events into the device calendar; runs off the main thread. */
public class ReminderSender {
    private static final String TAG = "ReminderSender";
    private static final String PREFS = "mifi_reminders";
    /**
     * One hour in milliseconds (3,600,000), used as the default event length.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private final Context context;

    public ReminderSender(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Passes no link and an end of 0, so the event lasts one hour from time.
     */
    public void addCalendarReminder(String title, String content, long time) {
        addEvent(title, content, null, time, 0);
    }

    public void addEvent(String title, String desc, String path, long start, long end) {
        // Without calendar write permission or a title, nothing happens and nothing is recorded.
        if (!allowed() || TextUtils.isEmpty(title)) {
            return;
        }
        // Builds the dedup key: title "Pay" at start 5000 gives "Pay@5000". The same pair returns
        // early later, even if the calendar entry was removed elsewhere.
        String key = title + "@" + start;
        SharedPreferences prefs = prefs();
        if (prefs.contains(key)) {
            return;
        }
        long calendarId = calendarId();
        // -1 means no calendar could be found or made. Returning before anything is recorded lets
        // a later call retry.
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, desc);
        event.put(CalendarContract.Events.DTSTART, start);
        // An end at or before start is replaced: start 5000 with end 0 gives DTEND 3605000.
        event.put(CalendarContract.Events.DTEND, end > start ? end : start + HOUR);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // CUSTOM_APP_URI and the package tie the event back to this app; path may be null.
        event.put(CalendarContract.Events.CUSTOM_APP_URI, path);
        event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.getPackageName());
        Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) {
            return;
        }
        // The last segment of the returned uri is the new event's id, used both for the reminder
        // row and for the stored entry.
        long eventId = ContentUris.parseId(uri);
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // Zero minutes, so the alert fires at the event's start.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        // Recorded only after the event exists, storing the id that clearReminders later deletes
        // by.
        prefs.edit().putLong(key, eventId).apply();
    }

    public void addReminder(String url) {
        addTimedReminder(url, -1);
    }

    /** Fetches the reminder at url and writes it, at triggerTime when that is given. */
    public void addTimedReminder(String url, long triggerTime) {
        try {
            // Synchronous call. A null body or success false leaves reminder null, and then
            // nothing is written.
            MiFiResponse<CalendarReminder> response =
                    ApiFactory.getInstance().getService().getCalendarReminder(url).execute().body();
            CalendarReminder reminder = response != null && response.isSuccess() ? response.getData() : null;
            if (reminder != null) {
                // A triggerTime of 0 or more overrides the server's time; -1 keeps
                // reminder.getTime().
                addCalendarReminder(reminder.getTitle(), reminder.getContent(),
                        triggerTime >= 0 ? triggerTime : reminder.getTime());
            }
        } catch (IOException e) {
            MifiLog.w(TAG, "reminder " + url + " not fetched: " + e);
        }
    }

    public void clearReminders() {
        if (!allowed()) {
            return;
        }
        SharedPreferences prefs = prefs();
        // Every stored value was written with putLong, so each cast to Long holds, and each event
        // is deleted by its id.
        for (Object id : prefs.getAll().values()) {
            context.getContentResolver().delete(
                    ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, (Long) id), null, null);
        }
        // Keys are cleared after the deletes, so the same titles and times can be added again.
        prefs.edit().clear().apply();
    }

    private boolean allowed() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The first calendar, or a local one made for the app. */
    private long calendarId() {
        Cursor cursor = null;
        // Reading calendars needs READ_CALENDAR, which is separate from the write permission that
        // allowed() checks. Without it no query runs and a calendar is created instead.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null);
        }
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        String account = context.getPackageName();
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, account)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, account);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.NAME, account);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, account);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, account);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        Uri created = context.getContentResolver().insert(uri, calendar);
        return created != null ? ContentUris.parseId(created) : -1;
    }
}
