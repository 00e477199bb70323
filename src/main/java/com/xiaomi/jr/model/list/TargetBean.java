package com.xiaomi.jr.model.list;

/** Where a tap leads: a link, with the title of its page. */
public class TargetBean {
    public String url;
    public String title;
    public String statId;
    public boolean needLogin;

    public String getUrl() {
        return url;
    }
}
