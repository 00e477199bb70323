/*
 * Binds three fixed picture slots, each to the picture at the same index in the item's list,
 * tagging each with the holder position plus the slot index.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.PictureItem;
import com.xiaomi.youpin.tuishou.home.page.pojo.Picture;
import com.xiaomi.youpin.tuishou.home.page.view.category.Colorable;

public class TriplePictureViewHolder extends PictureViewHolder
        implements Colorable {

    public TriplePictureViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void bind(Item item, int position) {
        bindItem(item);
        PictureItem pictureItem = (PictureItem) item;

        View[] pictureViews = {
                itemView.findViewById(R.id.picture_first),
                itemView.findViewById(R.id.picture_second),
                itemView.findViewById(R.id.picture_third)
        };

        for (int i = 0; i < pictureViews.length; i++) {
            // The item must hold at least three pictures, or get(i) throws.
            Picture picture = pictureItem.getPictures().get(i);
            // Slots are tagged with consecutive positions. Position 4 gives "4", "5" and "6".
            bindPicture(picture, pictureViews[i], pictureItem.getFloorId(), "" + (position + i));
        }
    }
}
