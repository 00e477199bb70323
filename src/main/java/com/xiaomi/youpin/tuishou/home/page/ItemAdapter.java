package com.xiaomi.youpin.tuishou.home.page;

import com.xiaomi.youpin.tuishou.home.page.item.Item;

import java.util.List;

/**
 * The page list's adapter under the name PageFragment uses.
 */
public class ItemAdapter extends PageRecyclerViewAdapter {

    public void setItems(List<Item> items, boolean hasReachedBottom) {
        updateItems(items, hasReachedBottom);
    }
}
