package com.xiaomi.jr.reminder;

/** One calendar event; path is the link the event opens. */
public class CalendarEvent {
    public String title;
    public String desc;
    public String path;
    public long startTime;
    public long endTime;
}
