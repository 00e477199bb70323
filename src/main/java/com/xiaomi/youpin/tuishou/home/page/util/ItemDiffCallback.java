package com.xiaomi.youpin.tuishou.home.page.util;

import android.support.v4.util.ObjectsCompat;
import android.support.v7.util.DiffUtil;

import com.xiaomi.youpin.tuishou.home.page.item.EndItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;

import java.util.List;

/**
 * Diffs the adapter's rows against the next rows. The adapter's list ends with an EndItem that the
 * next rows lack, so it is left out. Rows of the same kind and floor are the same row; a reload
 * brings new instances, whose contents count as changed, so the rows are rebound where they stand.
 */
public class ItemDiffCallback extends DiffUtil.Callback {

    private final List<Item> oldItems;
    private final List<Item> newItems;

    public ItemDiffCallback(List<Item> oldItems, List<Item> newItems) {
        int size = oldItems.size();
        this.oldItems = size > 0 && oldItems.get(size - 1) instanceof EndItem ? oldItems.subList(0, size - 1) : oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Item oldItem = oldItems.get(oldItemPosition);
        Item newItem = newItems.get(newItemPosition);
        return oldItem == newItem || oldItem.getViewType() == newItem.getViewType()
                && ObjectsCompat.equals(oldItem.getFloorId(), newItem.getFloorId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }
}
