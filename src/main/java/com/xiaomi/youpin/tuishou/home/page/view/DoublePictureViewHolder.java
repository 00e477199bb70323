/*
 * Binds the first two pictures of a PictureItem into the left and right views, with positions "1"
 * and "2". setColor paints the whole row's background.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.PictureItem;
import com.xiaomi.youpin.tuishou.home.page.view.category.Colorable;

/**
 * 双图文
 */
public class DoublePictureViewHolder extends PictureViewHolder implements Colorable {

    /**
     * @param parent   ViewGroup.
     * @param layoutId the id of xml.
     */
    public DoublePictureViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void bind(Item baseitem, int position) {
        bindItem(baseitem);
        PictureItem item = (PictureItem) baseitem;
        View leftView = itemView.findViewById(R.id.picture_left);
        View rightView = itemView.findViewById(R.id.picture_right);
        // The item needs at least two pictures. get(1) throws IndexOutOfBoundsException when there
        // are fewer.
        bindPicture(item.getPictures().get(0), leftView, item.getFloorId(), "1");
        bindPicture(item.getPictures().get(1), rightView, item.getFloorId(), "2");
    }

    @Override
    public void setColor(int color) {
        itemView.setBackgroundColor(color);
    }
}
