/*
 * Runs bindContent on the content layout, then binds the first four pictures of a PictureItem into
 * four fixed views with positions "1" to "4". setColor ignores the colour it is given.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.PictureItem;
import com.xiaomi.youpin.tuishou.home.page.view.category.Colorable;

public class QuadruplePictureViewHolder extends PictureViewHolder implements Colorable {
    public QuadruplePictureViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void bind(Item baseitem, int position) {
        bindItem(baseitem);

        ConstraintLayout constraintLayout = itemView.findViewById(R.id.cl_content);
        bindContent(baseitem, constraintLayout);

        PictureItem item = (PictureItem) baseitem;
        View[] pictureViews = new View[4];
        pictureViews[0] = itemView.findViewById(R.id.picture_first);
        pictureViews[1] = itemView.findViewById(R.id.picture_second);
        pictureViews[2] = itemView.findViewById(R.id.picture_third);
        pictureViews[3] = itemView.findViewById(R.id.picture_fourth);

        // The picture list must hold at least four entries. Each view gets its 1-based index as
        // its position string, so index 0 becomes "1".
        for (int i = 0; i < pictureViews.length; i++) {
            bindPicture(item.getPictures().get(i), pictureViews[i], item.getFloorId(), (i + 1) + "");
        }
    }

    /**
     * Left empty, so a colour passed in never changes this row.
     */
    @Override
    public void setColor(int color) {
    }
}
