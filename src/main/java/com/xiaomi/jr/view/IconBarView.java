/*
 * Lays icons out in one horizontal row, each with width 0 and weight 1 so that they share the bar
 * equally. setItems rebuilds all children from scratch, and null leaves the bar empty; a tap on an
 * icon with a target goes to the listener read at tap time.
 */
package com.xiaomi.jr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.databinding.ItemIconBinding;
import com.xiaomi.jr.flow.FlowAdapter;
import com.xiaomi.jr.model.list.IconBarBean;

import java.util.List;

/** Icons side by side, each the same width. */
public class IconBarView extends LinearLayout {
    private FlowAdapter.FlowAdapterListener listener;

    public IconBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<IconBarBean.IconItemBean> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        for (final IconBarBean.IconItemBean item : items) {
            // Inflated with attachToRoot false, because addView below adds the view with the
            // weighted params.
            ItemIconBinding binding = ItemIconBinding.inflate(LayoutInflater.from(getContext()), this, false);
            binding.setVariable(BR.item, item);
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null && item.getTarget() != null) {
                    listener.onTargetClick(item.getTarget());
                }
            });
            // Example: four icons in a 400 px bar get 100 px each, whatever their content width.
            addView(binding.getRoot(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setListener(FlowAdapter.FlowAdapterListener listener) {
        this.listener = listener;
    }
}
