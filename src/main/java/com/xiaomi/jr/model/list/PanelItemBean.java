/*
 * A PANEL row with icon url, title, subtitle and action text. Its tap target is kept in topic, a
 * field separate from the target in the base class.
 */
package com.xiaomi.jr.model.list;

public class PanelItemBean extends BaseItemBean {
    private String iconUrl;
    private String titleText;
    private String subtitleText;
    private String actionText;
    private TargetBean topic;

    public PanelItemBean() {
        super(Type.PANEL);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getActionText() {
        return actionText;
    }

    public TargetBean getTopic() {
        return topic;
    }
}
