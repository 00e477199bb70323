/*
 * A BUTTON row whose only field of its own is its label text.
 */
package com.xiaomi.jr.model.list;

public class ButtonItemBean extends BaseItemBean {
    private String label;

    public ButtonItemBean() {
        super(Type.BUTTON);
    }

    public String getLabel() {
        return label;
    }
}
