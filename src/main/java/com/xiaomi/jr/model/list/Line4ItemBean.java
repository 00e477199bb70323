/*
 * A LINE_4 row with icon url, label, value, caption and title text, plus a flag that hides its end
 * icon.
 */
package com.xiaomi.jr.model.list;

public class Line4ItemBean extends BaseItemBean {
    private String iconUrl;
    private String label;
    private String value;
    private String caption;
    private String titleText;
    /**
     * False by default, so the end icon shows unless the data says otherwise.
     */
    private boolean endIconHidden;

    public Line4ItemBean() {
        super(Type.LINE_4);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getCaption() {
        return caption;
    }

    public String getTitleText() {
        return titleText;
    }

    public boolean isEndIconHidden() {
        return endIconHidden;
    }
}
