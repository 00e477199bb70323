package com.xiaomi.youpin.tuishou.home.page.item;

import com.xiaomi.youpin.tuishou.home.page.view.ItemViewType;

/**
 * One row of the page list. The view type picks the row's holder, the floor id is its stat floor,
 * and the colour (ARGB, 0 for none) is handed to Colorable holders.
 */
public class Item {

    private ItemViewType viewType;
    private String floorId;
    private int color;

    public ItemViewType getViewType() {
        return viewType;
    }

    public void setViewType(ItemViewType viewType) {
        this.viewType = viewType;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
