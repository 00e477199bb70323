package com.xiaomi.youpin.tuishou.home.page.item;

import com.xiaomi.youpin.tuishou.home.page.view.ItemViewType;

/**
 * The last row of the list: still loading, or the bottom reached.
 */
public class EndItem extends Item {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public ItemViewType getViewType() {
        return ItemViewType.END;
    }
}
