package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * The goods holder under the name its timeline and crowdfunding subclasses use.
 */
public class GoodsViewHolder extends BaseGoodsViewHolder {

    public GoodsViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
