/*
 * Hands calendar and reminder work to ReminderSender on background threads. Each scheduling method
 * drops the request when the activity is not alive or its required text is empty. Otherwise it
 * runs one ReminderSender call inside an AsyncTask on AsyncTask.SERIAL_EXECUTOR, so every task
 * started here runs one at a time in submission order. clearReminders uses the application context
 * and reports completion on the main thread through the optional Callback.
 */
package com.xiaomi.jr.reminder;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.xiaomi.jr.AppContext;
import com.xiaomi.jr.utils.Utils;

import java.util.List;

public class ReminderUtil {

    /**
     * Skips a null reminder or one with an empty title; content and time are passed on unchecked.
     */
    public static void scheduleReminder(Activity activity, CalendarReminder calendarReminder) {
        if (!Utils.isActivityAlive(activity)) {
            return;
        }
        if (calendarReminder == null || TextUtils.isEmpty(calendarReminder.getTitle())) {
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread, with a new ReminderSender built for each task from the
                // captured activity.
                new ReminderSender(activity).addCalendarReminder(calendarReminder.getTitle(), calendarReminder.getContent(), calendarReminder.getTime());
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * A null list is ignored. Each event goes to scheduleReminderDetailed, which gives it its own
     * serial task and skips it when its title is empty.
     */
    public static void handleCalendarEvents(Activity activity, List<CalendarEvent> events) {
        if (events != null) {
            for (CalendarEvent e : events) {
                scheduleReminderDetailed(activity, e.title, e.desc, e.path, e.startTime, e.endTime);
            }
        }
    }

    public static void scheduleReminderUrl(Activity activity, String url) {
        if (!Utils.isActivityAlive(activity)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Only non-empty urls from a live activity reach addReminder.
                new ReminderSender(activity).addReminder(url);
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    public static void scheduleReminderDetailed(final Activity activity, final String title, final String desc, final String path, final long startTime, final long endTime) {
        if (!Utils.isActivityAlive(activity)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                new ReminderSender(activity).addEvent(title, desc, path, startTime, endTime);
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Same checks as scheduleReminderUrl; triggerTime is passed unchanged to addTimedReminder.
     */
    public static void scheduleReminderAt(Activity activity, String url, long triggerTime) {
        if (!Utils.isActivityAlive(activity)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                new ReminderSender(activity).addTimedReminder(url, triggerTime);
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }



    /**
     * Needs no activity, since the sender uses AppContext.get(). Because it shares the serial
     * executor, it starts only after reminder tasks submitted earlier have finished.
     */
    public static void clearReminders(Callback callback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                new ReminderSender(AppContext.get()).clearReminders();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (callback != null) {
                    callback.onDone();
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Completion hook for clearReminders, called on the main thread.
     */
    public interface Callback {
        void onDone();
    }
}
