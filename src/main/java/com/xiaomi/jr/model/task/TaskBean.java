package com.xiaomi.jr.model.task;

/** A task of a flow page: "calendar" (param: CalendarParam) or "notice". */
public class TaskBean {
    public String type;
    public String url;
    public Object param;
}
