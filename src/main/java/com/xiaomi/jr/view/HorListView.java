/*
 * A horizontal RecyclerView whose adapter binds each item from a private list through data binding
 * and passes taps on items with a target to the listener. setItems replaces the list and rebinds
 * all rows, and the listener can change at any time because click handlers read the field when
 * tapped.
 */
package com.xiaomi.jr.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.xiaomi.jr.BR;
import com.xiaomi.jr.databinding.ItemHorListBinding;
import com.xiaomi.jr.flow.FlowAdapter;
import com.xiaomi.jr.model.list.HorListBean;

import java.util.ArrayList;
import java.util.List;

/** A row of items scrolled sideways. */
public class HorListView extends RecyclerView {
    private final List<HorListBean.HorListItemBean> items = new ArrayList<>();
    private FlowAdapter.FlowAdapterListener listener;

    public HorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final ItemHorListBinding binding =
                        ItemHorListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // An empty anonymous subclass, because ViewHolder is abstract; the binding is
                // found again from the item view when binding.
                return new ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                final HorListBean.HorListItemBean item = items.get(position);
                // getBinding finds the binding that inflate in onCreateViewHolder attached to this
                // root view.
                ItemHorListBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.setVariable(BR.item, item);
                binding.executePendingBindings();
                // Set on each bind, replacing the handler of the holder's previous item, so a
                // recycled row opens its current item.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null && item.getTarget() != null) {
                        listener.onTargetClick(item.getTarget());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setItems(List<HorListBean.HorListItemBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setListener(FlowAdapter.FlowAdapterListener listener) {
        this.listener = listener;
    }
}
