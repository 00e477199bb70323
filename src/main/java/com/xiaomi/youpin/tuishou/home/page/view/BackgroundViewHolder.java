/*
 * Binds a BackgroundItem by loading its image URL with Glide into the image view of the
 * item_background layout.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.BackgroundItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;

public class BackgroundViewHolder extends ItemViewHolder {

  public BackgroundViewHolder(@NonNull ViewGroup parent) {
    super(parent, R.layout.item_background);
  }

  @Override
  public void bind(Item item, int position) {
    BackgroundItem backgroundItem = (BackgroundItem) item;

    // TextUtils.isEmpty treats null and empty alike, so no Glide request is made for either, and
    // the view keeps whatever it last showed.
    if (TextUtils.isEmpty(backgroundItem.getImageUrl())) {
      return;
    }

    ImageView backgroundImageView = itemView.findViewById(R.id.image);
    Glide.with(itemView.getContext())
        .load(
            backgroundItem.getImageUrl()
        )
        .into(backgroundImageView);
  }
}
