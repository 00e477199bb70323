/*
 * Bindable notice data with getters only: id, icon, title, description and the TargetBean a tap
 * leads to. No setters or change notifications are defined.
 */
package com.xiaomi.jr.model;

import android.databinding.BaseObservable;

import com.xiaomi.jr.model.list.TargetBean;

/** The notice bar at the bottom of a flow page. */
public class UserNoticeBean extends BaseObservable {
    private String id;
    private String icon;
    private String title;
    private String description;
    private TargetBean target;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public TargetBean getTarget() {
        return target;
    }
}
