/*
 * A BIG_PANEL row with icon, title and button text and an action target, plus a bindable checked
 * state that views can observe.
 */
package com.xiaomi.jr.model.list;

import com.xiaomi.jr.BR;

/** A panel whose button opens its action once its checkbox is ticked. */
public class BigPanelItemBean extends BaseItemBean {
    private String iconUrl;
    private String titleText;
    private String buttonText;
    private boolean checked;
    private TargetBean action;

    public BigPanelItemBean() {
        super(Type.BIG_PANEL);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public TargetBean getAction() {
        return action;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Fires BR.proChecked only when the value flips, so setting the same state twice does not
     * rebind.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            notifyPropertyChanged(BR.proChecked);
        }
    }
}
