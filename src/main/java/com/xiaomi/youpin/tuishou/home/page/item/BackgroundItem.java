/*
 * Item that carries a background image URL and is shown with the BACKGROUND view type;
 * ItemDecoration reads this URL to size the overlap.
 */
package com.xiaomi.youpin.tuishou.home.page.item;

import com.xiaomi.youpin.tuishou.home.page.view.ItemViewType;

public class BackgroundItem extends Item {

  private String imageUrl;

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @Override
  public ItemViewType getViewType() {
    return ItemViewType.BACKGROUND;
  }

}
