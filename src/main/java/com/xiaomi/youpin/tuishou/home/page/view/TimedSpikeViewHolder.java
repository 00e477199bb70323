/*
 * Binds a two-part flash-sale card: the current spike with image, title, summary, prices and click
 * handling, and the next spike with image, title, start time and activity price. A part is set to
 * GONE when its spike or that spike's goods is null. Each shown part records an exposure pit,
 * position "0" for current and "1" for next. recordPit replaces the itemView tag with a
 * VisibleModel over the pits list, and the list is rebuilt on every bind.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ObjectsCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.item.TimedSpikeItem;
import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;
import com.xiaomi.youpin.tuishou.home.page.pojo.GoodsObject;
import com.xiaomi.youpin.tuishou.home.page.pojo.Pit;
import com.xiaomi.youpin.tuishou.home.page.pojo.VisibleModel;
import com.xiaomi.youpin.tuishou.home.util.PriceFormat;
import com.xiaomi.youpin.tuishou.home.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时秒杀
 */
public class TimedSpikeViewHolder extends ItemViewHolder {
    /**
     * Exposure pits of the item bound now: each bind starts a new list. Each url is added only once.
     */
    private List<Pit> pits = new ArrayList<>();

    public TimedSpikeViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    /**
     * Both parts always load the square image.
     */
    protected String getImageUrl(Goods goods) {
        return goods.getImgSquare();
    }

    /**
     * pits is reset before binding, so pits from the item this row showed before are not carried
     * into the new VisibleModel.
     */
    @Override
    public void bind(Item baseitem, int position) {
        pits = new ArrayList<>();
        bindItem(baseitem);
        TimedSpikeItem item = (TimedSpikeItem) baseitem;
        GoodsObject nextSpike = item.getNextSpike();
        GoodsObject currentSpike = item.getCurrentSpike();
        bindSpike(itemView, currentSpike, nextSpike, item.getFloorId());
    }

    /**
     * Binds one card with two parts. When a spike is null or has no goods, its part is set to
     * GONE, otherwise VISIBLE.
     */
    protected void bindSpike(View parentView, GoodsObject currentSpike, GoodsObject nextSpike, String floorId) {
        if (currentSpike != null && currentSpike.getGoods() != null) {
            Goods goods = currentSpike.getGoods();
            String jumpUrl = goods.getJumpUrl();
            ConstraintLayout currentGoodsView = parentView.findViewById(R.id.current_goods);
            ImageView currentGoodsImageView = parentView.findViewById(R.id.current_goods_image);
            TextView currentGoodsTitleView = parentView.findViewById(R.id.current_goods_title);
            TextView currentGoodsDescView = parentView.findViewById(R.id.current_goods_desc);
            View currentGoodsPriceGroup = parentView.findViewById(R.id.current_group_price);
            TextView currentGoodsPriceView = currentGoodsPriceGroup.findViewById(R.id.tv_price_min);
            TextView currentGoodsPriceYuan = currentGoodsPriceGroup.findViewById(R.id.yuan);
            TextView currentGoodsPriceMarketView = currentGoodsPriceGroup.findViewById(R.id.tv_market_price);
            TextView currentGoodsMarketYuan = currentGoodsPriceGroup.findViewById(R.id.yuan2);

            currentGoodsView.setVisibility(View.VISIBLE);
            Glide.with(parentView).load(getImageUrl(goods)).into(currentGoodsImageView);
            // The click opens the goods url and logs a touch record with SPM position "1_1".
            currentGoodsView.setOnClickListener(v -> {
                UrlDispatchManger.getInstance().openUrl(jumpUrl);
                XmPluginHostApi.instance().addTouchRecord2(floorId,
                        "u=" + jumpUrl, SPM.newSPM("$tshome$", floorId, "1_1").toString(), "");
            });
            currentGoodsTitleView.setText(goods.getName());
            currentGoodsDescView.setText(goods.getSummary());

            // A priceMin of 0 hides the price and its unit with INVISIBLE, which keeps their
            // space. A null priceMin is not equal to 0 and goes to the formatting branch.
            if (ObjectsCompat.equals(goods.getPriceMin(), 0)) {
                currentGoodsPriceView.setVisibility(View.INVISIBLE);
                currentGoodsPriceYuan.setVisibility(View.INVISIBLE);
            } else {
                currentGoodsPriceView.setText(PriceFormat.format(goods.getPriceMin()));
            }

            // The market price is struck through only when it differs from priceMin. For example,
            // 99 against 129 shows 129 struck. When they match, only the second unit label is
            // hidden.
            if (!goods.getPriceMin().equals(goods.getMarketPrice())) {
                currentGoodsPriceMarketView.setText(PriceFormat.format(goods.getMarketPrice()));
                currentGoodsPriceMarketView.getPaint().setStrikeThruText(true);
            } else {
                currentGoodsMarketYuan.setVisibility(View.INVISIBLE);
            }
            recordPit(jumpUrl, "0", floorId);
        } else {
            parentView.findViewById(R.id.current_goods).setVisibility(View.GONE);
        }

        if (nextSpike != null && nextSpike.getGoods() != null) {
            Goods goods = nextSpike.getGoods();
            CardView nextGoodsCard = parentView.findViewById(R.id.next_goods);
            nextGoodsCard.setVisibility(View.VISIBLE);
            // Reads the goods url when the click happens and uses the same "1_1" SPM position as
            // the current part.
            nextGoodsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlDispatchManger.getInstance().openUrl(goods.getJumpUrl());
                    XmPluginHostApi.instance().addTouchRecord2(floorId,
                            "u=" + goods.getJumpUrl(), SPM.newSPM("$tshome$", floorId, "1_1").toString(), "");
                }
            });
            ImageView nextGoodsImageView = parentView.findViewById(R.id.next_goods_view);
            TextView nextGoodsTitleView = parentView.findViewById(R.id.next_goods_title);
            Glide.with(parentView).load(getImageUrl(goods)).into(nextGoodsImageView);
            nextGoodsTitleView.setText(goods.getName());

            View nextGoodsPriceGroup = parentView.findViewById(R.id.next_goods_group_price);
            TextView nextTimeView = parentView.findViewById(R.id.tv_next_time);
            long hour = TimeUtils.getHour(nextSpike.getStartTime());
            long minute = TimeUtils.getMinute(nextSpike.getStartTime());
            // Hour and minute below 10 get a leading zero. For example, 9 and 5 become "09:05"
            // followed by the session suffix.
            nextTimeView.setText((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + "场");
            TextView nextGoodsPriceView = nextGoodsPriceGroup.findViewById(R.id.tv_price_min);
            TextView nextGoodsMarketView = nextGoodsPriceGroup.findViewById(R.id.tv_market_price);

            nextGoodsPriceView.setText(PriceFormat.format(goods.getActivityPrice()));

            // The struck market price is set only when it differs from the activity price. When
            // they match, the market view is left unchanged.
            if (!goods.getActivityPrice().equals(goods.getMarketPrice())) {
                nextGoodsMarketView.setText(PriceFormat.format(goods.getMarketPrice()));
                nextGoodsMarketView.getPaint().setStrikeThruText(true);
            }
            recordPit(goods.getJumpUrl(), "1", floorId);
        } else {
            parentView.findViewById(R.id.next_goods).setVisibility(View.GONE);
        }
    }




    /**
     * Adds a pit only when no existing pit has an equal non-null url. A null url never matches, so
     * it is always appended. Every call still builds a new VisibleModel over the shared pits list
     * and sets it as the itemView tag.
     */
    public void recordPit(String url, String position, String floorId) {

        Pit pit = new Pit();
        boolean shouldAdd = true;
        if (pits.size() > 0) {
            for (int i = 0; i < pits.size(); i++) {
                Pit existing = pits.get(i);
                if (existing.getUrl() != null && url != null && existing.getUrl().equals(url)) {
                    shouldAdd = false;
                    break;
                }
            }
        }
        if (shouldAdd) {
            pit.setUrl(url);
            pit.setIndex(position);
            pits.add(pit);
        }
        VisibleModel visibleModel = new VisibleModel();
        visibleModel.setFloorId(floorId);
        visibleModel.setName("产品");
        visibleModel.setVisiblePits(pits);
        itemView.setTag(visibleModel);
    }

}
