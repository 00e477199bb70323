/*
 * Binds two goods side by side in one crowdfunding row. Goods 0 goes to the left view and goods 1
 * to the right view, each through bindGoods with an empty area name.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.youpin.log.LogUtils;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.GoodsItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;

public class DoubleCrowdfundingViewHolder extends CrowdfundingViewHolder {
    public DoubleCrowdfundingViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.item_goods_crowdfunding_double);
    }

    @Override
    public void bind(Item baseitem, int position) {
        bindItem(baseitem);
        GoodsItem item = (GoodsItem) baseitem;
        int listIndex = item.getListIndex();
        LogUtils.i("StatApi 众筹分列表index", listIndex);
        Goods leftGoods = item.getGoodsList().get(0);
        Goods rightGoods = item.getGoodsList().get(1);
        View viewLeft = itemView.findViewById(R.id.goods_left);
        View viewRight = itemView.findViewById(R.id.goods_right);
        String floorId = item.getFloorId();
        // Positions come from listIndex. For example, listIndex 2 gives "2_1" and "2_2", and
        // listIndex 3 gives "2_3" and "2_4".
        bindGoods(leftGoods, viewLeft, "", floorId, "2_" + (2 * (listIndex - 2) + 1));
        bindGoods(rightGoods, viewRight, "", item.getFloorId(), "2_" + (2 * (listIndex - 2) + 2));
    }
}
