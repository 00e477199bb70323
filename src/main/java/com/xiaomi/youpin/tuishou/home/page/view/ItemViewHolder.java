package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.xiaomi.youpin.tuishou.home.page.item.Item;

/**
 * A row holder of the page list: inflates its layout and keeps the item it is bound to.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    protected Item item;

    public ItemViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public abstract void bind(Item item, int position);

    protected void bindItem(Item item) {
        this.item = item;
    }
}
