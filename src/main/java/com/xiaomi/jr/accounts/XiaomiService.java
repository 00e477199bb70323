package com.xiaomi.jr.accounts;

/** A web service that needs the account cookie. */
public class XiaomiService {
    public final String name;
    public final String url;

    public XiaomiService(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
