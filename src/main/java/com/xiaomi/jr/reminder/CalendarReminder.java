package com.xiaomi.jr.reminder;

import java.util.List;

/** A reminder the server asks the app to put into the calendar, with further events. */
public class CalendarReminder {
    private String title;
    private String content;
    private long time;
    private List<CalendarEvent> events;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public List<CalendarEvent> getEvents() {
        return events;
    }
}
