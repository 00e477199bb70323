/*
 * Holds the list of events that a calendar task carries.
 */
package com.xiaomi.jr.model.task;

import com.xiaomi.jr.reminder.CalendarEvent;

import java.util.List;

public class CalendarParam {
    public List<CalendarEvent> events;
}
