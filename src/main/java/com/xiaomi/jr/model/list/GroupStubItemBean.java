package com.xiaomi.jr.model.list;

/** Stands in the list for a group that is still loading. */
public class GroupStubItemBean extends BaseItemBean {
    private String url;
    private String title;

    public GroupStubItemBean() {
        super(Type.GROUP_STUB);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
