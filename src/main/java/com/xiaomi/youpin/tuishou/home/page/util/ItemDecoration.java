/*
 * Pulls any item that directly follows a BackgroundItem upward by that background image's
 * displayed height, so the item draws over the image. The height comes from the h and w query
 * parameters on the image URL, scaled to the screen width. All other items get no offset.
 */
package com.xiaomi.youpin.tuishou.home.page.util;

import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xiaomi.youpin.tuishou.home.page.PageRecyclerViewAdapter;
import com.xiaomi.youpin.tuishou.home.page.item.BackgroundItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;

import java.util.List;

public class ItemDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(
      @NonNull Rect outRect,
      @NonNull View view,
      @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state
  ) {
    int index = parent.getChildAdapterPosition(view);
    // getChildAdapterPosition returns NO_POSITION (-1) for a view without a position, so this
    // check also covers that case.
    if (index <= 0) {
      // No decoration necessary for the first item.
      return;
    }

    PageRecyclerViewAdapter adapter = (PageRecyclerViewAdapter) parent.getAdapter();
    if (adapter == null) {
      return;
    }
    List <Item> items = adapter.getItems();

    if (!(items.get(index - 1) instanceof BackgroundItem)) {
      return;
    }

    BackgroundItem backgroundItem = (BackgroundItem) items.get(index - 1);

    Uri uri = Uri.parse(
        backgroundItem.getImageUrl()
    );

    // With a screen width of 1080, h=300 and w=750, the offset is 1080*300/750 = 432, so top
    // becomes -432. Multiplying before dividing keeps integer precision.
    int backgroundImageRatioHeight = Integer.parseInt(uri.getQueryParameter("h"));
    int backgroundImageRatioWidth = Integer.parseInt(uri.getQueryParameter("w"));

    // Pull this item up so that it overlaps the preceding background image.
    outRect.top = -(view.getResources().getDisplayMetrics().widthPixels * backgroundImageRatioHeight / backgroundImageRatioWidth);
  }

}
