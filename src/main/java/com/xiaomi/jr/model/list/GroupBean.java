package com.xiaomi.jr.model.list;

import java.util.List;

/** A section of a flow page; one with only a url is loaded later. */
public class GroupBean {
    public String title;
    public List<BaseItemBean> items;
    public String url;
}
