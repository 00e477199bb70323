/*
 * Base for picture row holders. Subclasses bind each picture to a slot view with bindPicture and
 * the row's title with bindContent. A tap on a slot opens the picture's link, then records the
 * click in two analytics calls using the floor id and slot index.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.PictureItem;
import com.xiaomi.youpin.tuishou.home.page.pojo.Picture;
import com.xiaomi.youpin.tuishou.home.util.Global;

import java.util.HashMap;

/**
 * A row of pictures: each slot shows its picture and opens its link on a tap.
 */
public abstract class PictureViewHolder extends ItemViewHolder {

    public PictureViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    protected void bindPicture(Picture picture, View slot, String floorId, String index) {
        // The slot must be an ImageView, or the cast throws.
        Glide.with(slot).load(picture.getPicUrl()).into((ImageView) slot);
        // The link is read once at bind time, so the listener opens the link the slot was bound
        // with.
        String link = picture.getLinkUrl();
        slot.setOnClickListener(v -> {
            UrlDispatchManger.getInstance().openUrl(link);
            HashMap<String, String> map = new HashMap<>();
            // The event area joins a fixed prefix, the value of Global.pageTitle at tap time, and
            // the link.
            map.put("area", "首页_" + Global.pageTitle + "_图片_url=" + link);
            MobclickAgent.onEvent(v.getContext(), "cJumpPage", map);
            // The floor id and index also form the SPM position of the touch record.
            XmPluginHostApi.instance().addTouchRecord2(floorId, "u=" + link,
                    SPM.newSPM("$tshome$", floorId, index).toString(), "");
        });
    }

    protected void bindContent(Item item, ConstraintLayout content) {
        String title = ((PictureItem) item).getTitle();
        TextView titleView = content.findViewById(R.id.content_title);
        titleView.setText(title);
        // Hides the title view when the title is null or empty.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing here; subclasses may override it to take the row colour.
     */
    public void setColor(int color) {
    }
}
