/*
 * Shows the list's end row, whose text comes from an EndItem.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.EndItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;

/**
 * The end row: "loading" or "no more".
 */
public class EndViewHolder extends ItemViewHolder {

    public EndViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.item_end);
    }

    @Override
    public void bind(Item item, int position) {
        // The item is stored first so the holder keeps it. The cast below throws
        // ClassCastException if the item is not an EndItem.
        bindItem(item);
        ((TextView) itemView.findViewById(R.id.end_text)).setText(((EndItem) item).getText());
    }
}
