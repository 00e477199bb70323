/*
 * Keeps the page's list of Items for a RecyclerView and always ends that list with one EndItem,
 * whose text says whether more content is loading or the bottom has been reached. Each item's
 * ItemViewType ordinal is used as the RecyclerView view type. Holder creation maps that int back
 * through ItemViewType.values() to build the matching holder.
 */
package com.xiaomi.youpin.tuishou.home.page;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.EndItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.view.ItemViewHolder;
import com.xiaomi.youpin.tuishou.home.page.view.ItemViewType;
import com.xiaomi.youpin.tuishou.home.page.view.category.Colorable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import top.srsea.lever.common.Res;

public class PageRecyclerViewAdapter extends RecyclerView.Adapter {

  private List <Item> items = Collections.emptyList();

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    bindItemViewHolder((ItemViewHolder) holder, position);
  }

  public List <Item> getItems() {
    return items;
  }

  /**
   * Copies the given list and then appends the EndItem, so getItemCount is always the input size
   * plus one. No notify call is made here, so callers must notify the RecyclerView after updating.
   */
  public void updateItems(List <Item> items, boolean hasReachedBottom) {
    List <Item> updatingItems = new ArrayList <>(items.size() + 1);
    updatingItems.addAll(items);

    EndItem endItem = new EndItem();
    endItem
        .setText(
            Res.string(
                hasReachedBottom ? R.string.end_bottom : R.string.end_loading
            )
        );
    updatingItems.add(endItem);

    this.items = updatingItems;
  }

  @NonNull
  public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
    // viewType is expected to be an ordinal returned by getItemViewType, so both sides stay in
    // step through the same enum order.
    return ItemViewType.values()[viewType].createViewHolder(parent);
  }

  public void bindItemViewHolder(@NonNull ItemViewHolder holder, int position) {
    Item item = items.get(position);
    holder.bind(item, position);
    // After the normal bind, holders that implement Colorable also receive the item's color.
    if (holder instanceof Colorable) {
      ((Colorable) holder).setColor(item.getColor());
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getViewType().ordinal();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
