/*
 * Read-only pair of a button's text and its TargetBean; neither field has a setter.
 */
package com.xiaomi.jr.model;

import com.xiaomi.jr.model.list.TargetBean;

/** A button of an alert://…?confirm=<json> link. */
public class AlertButtonParam {
    private String text;
    private TargetBean target;

    public String getText() {
        return text;
    }

    public TargetBean getTarget() {
        return target;
    }
}
