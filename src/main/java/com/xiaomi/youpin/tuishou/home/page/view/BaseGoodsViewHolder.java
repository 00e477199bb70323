/*
 * Binds one goods card into a list row. bind clears the per-bind state, builds the SPM position
 * string and passes the item's first goods to bindGoods. bindGoods sets up the click handler,
 * image, title, price rows, KOL marquee and earn badge, then records an exposure pit. The pits
 * list and the VisibleModel stored as the itemView tag are rebuilt on every bind. Share
 * subscriptions started from the earn badge go into disposeBag, which the next bind releases.
 * getImageUrl switches on viewType, so bind must set viewType before it calls bindGoods. bind
 * never calls bindTags or bindEarnBackground.
 */
package com.xiaomi.youpin.tuishou.home.page.view;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ObjectsCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.plugin.SPM;
import com.xiaomi.plugin.XmPluginHostApi;
import com.xiaomi.youpin.app_sdk.url_dispatch.UrlDispatchManger;
import com.xiaomi.youpin.frame.core.CoreApi;
import com.xiaomi.youpin.frame.login.LoginApi;
import com.xiaomi.youpin.tuishou.home.R;
import com.xiaomi.youpin.tuishou.home.page.item.GoodsItem;
import com.xiaomi.youpin.tuishou.home.page.item.Item;
import com.xiaomi.youpin.tuishou.home.page.pojo.Goods;
import com.xiaomi.youpin.tuishou.home.page.pojo.Kol;
import com.xiaomi.youpin.tuishou.home.page.pojo.Pit;
import com.xiaomi.youpin.tuishou.home.page.pojo.Tag;
import com.xiaomi.youpin.tuishou.home.page.pojo.VisibleModel;
import com.xiaomi.youpin.tuishou.home.page.view.marqueeview.MarqueeImageView;
import com.xiaomi.youpin.tuishou.home.util.Global;
import com.xiaomi.youpin.tuishou.home.util.MemberHolder;
import com.xiaomi.youpin.tuishou.home.util.PriceFormat;
import com.xiaomi.youpin.tuishou.home.util.ShareHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import top.srsea.lever.Lever;
import top.srsea.lever.rx.DisposeBag;
import top.srsea.lever.ui.Toasts;

public class BaseGoodsViewHolder extends ItemViewHolder {
    private static final String TAG = "GoodsViewHolder";
    /**
     * Holds the share subscriptions that earn-badge clicks start. It is released at the start of
     * every bind, so a share started for an earlier goods does not keep running after the row is
     * reused.
     */
    private DisposeBag disposeBag = new DisposeBag();
    /**
     * Taken from the item on each bind. getImageUrl switches on it, so it has to be assigned
     * before bindGoods runs.
     */
    private ItemViewType viewType;
    /**
     * The item bound now. The click listener reads its jump url when the click happens and prefers
     * it over the url of the goods.
     */
    private GoodsItem goodsItem;
    /**
     * Exposure pits of the item bound now: each bind starts a new list, and that list is set on
     * the VisibleModel.
     */
    private List<Pit> pits = new ArrayList<>();
    /**
     * The container passed at construction. Each bind stores the bound item as this container's
     * tag, so the tag holds whichever item was bound last through it.
     */
    private ViewGroup parent;

    /**
     * Set only by the three-argument constructor and null otherwise. String concatenation then
     * writes the text "null" into the click analytics area string.
     */
    private String areaName;

    /**
     * @param parent   ViewGroup.
     * @param layoutId the id of xml.
     */
    public BaseGoodsViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.parent = parent;
    }

    /**
     * Same as the two-argument constructor, but also keeps the area name used in the click
     * analytics string.
     */
    public BaseGoodsViewHolder(@NonNull ViewGroup parent, int layoutId, String areaName) {
        super(parent, layoutId);
        this.areaName = areaName;
        this.parent = parent;
    }

    /**
     * The order matters. Old disposables are released and pits are reset before anything is bound,
     * and viewType is assigned before bindGoods reads it. The item is cast to GoodsItem, and only
     * index 0 of its goods list is bound.
     */
    @Override
    public void bind(Item baseitem, int position) {
        releaseDisposables();
        pits = new ArrayList<>();
        bindItem(baseitem);
        viewType = baseitem.getViewType();
        GoodsItem item = (GoodsItem) baseitem;
        goodsItem = item;
        String spmPosition;
        // Lists 1 and 2 get a list prefix. For example, listIndex 2 and index 4 give "2_5". Any
        // other listIndex with index 4 gives just "5".
        if (item.getListIndex() == 1 || item.getListIndex() == 2) {
            spmPosition = item.getListIndex() + "_" + (item.getIndex() + 1);
        } else {
            spmPosition = (item.getIndex() + 1) + "";
        }
        parent.setTag(baseitem);
        bindGoods(item.getGoodsList().get(0), itemView, areaName, item.getFloorId(), spmPosition);

    }

    /**
     * Chooses which image field to load from viewType. The vertical single layout uses the horizon
     * image, and the horizontal and hot-recommend layouts use the square image. Hot goods use pic
     * and fall back to pictureUrl when pic is null or empty. Every other type uses pictureUrl.
     */
    protected String getImageUrl(Goods goods) {
        String url;
        switch (viewType) {
            case SINGLE_GOODS_HORIZONTAL:
                url = goods.getImgSquare();
                break;
            case SINGLE_GOODS_VERTICAL:
                url = goods.getImgHorizon();
                break;
            case GOODS_HOT_RECOMMEND:
                url = goods.getImgSquare();
                break;
            case GOODS_HOT_GOODS:
                url = TextUtils.isEmpty(goods.getPic()) ? goods.getPictureUrl() : goods.getPic();
                break;
            default:
                url = goods.getPictureUrl();
        }
        return url;
    }

    /**
     * jumpUrl is captured at bind time. The click analytics and the exposure pit both use this
     * goods url, even when navigation goes to the item's url instead.
     */
    protected void bindGoods(Goods goods, View parentView, String areaName, String floorId, String spmPosition) {
        String jumpUrl = goods.getJumpUrl();
        // A click opens the item's jump url when it is non-empty and otherwise the goods url. It
        // then logs a MobclickAgent "cJumpPage" event and a touch record whose SPM is built from
        // floorId and spmPosition.
        parentView.setOnClickListener(v -> {
            if (goodsItem != null && !TextUtils.isEmpty(goodsItem.getJumpUrl())) {
                UrlDispatchManger.getInstance().openUrl(goodsItem.getJumpUrl());
            } else {
                UrlDispatchManger.getInstance().openUrl(jumpUrl);
            }
            HashMap<String, String> map = new HashMap<>();
            // The area value joins the fixed prefix, the page title, the area name and "_url="
            // plus the goods url, with underscores between them.
            map.put("area", "首页_" + Global.pageTitle + "_" + areaName + "_url=" + jumpUrl);
            MobclickAgent.onEvent(v.getContext(), "cJumpPage", map);
            XmPluginHostApi.instance().addTouchRecord2(floorId,
                    "u=" + jumpUrl, SPM.newSPM("$tshome$", floorId, spmPosition).toString(), "");
        });

        ImageView imageView = parentView.findViewById(R.id.img_goods);
        Glide.with(parentView).load(getImageUrl(goods)).into(imageView);
        TextView titleTextView = parentView.findViewById(R.id.tv_goods_title);
        titleTextView.setText(goods.getName());
        TextView descTextView = parentView.findViewById(R.id.tv_goods_desc);
        // The description view is null when the layout has none, so the summary is set only if it
        // exists.
        if (descTextView != null) {
            descTextView.setText(goods.getSummary());
        }
        bindPrice(parentView, goods);
        bindKols(parentView, goods);
        bindEarn(goods, parentView);
        // Runs last, so the VisibleModel tag is set after every view of this goods is bound.
        recordPit(jumpUrl, spmPosition, floorId);
    }

    /**
     * Each KOL becomes its own one-entry map from head icon to message. Two KOLs with the same
     * icon therefore still give two entries. When the list is null or empty, the marquee is hidden
     * and setData receives an empty list.
     */
    private void bindKols(View parentView, Goods goods) {
        MarqueeImageView marqueeView = parentView.findViewById(R.id.marquee_kol);
        if (marqueeView == null) {
            return;
        }
        List<Kol> kolList = goods.getKolList();
        List<Map<String, String>> maps = new ArrayList<>();
        if (kolList != null && kolList.size() > 0) {
            marqueeView.setVisibility(View.VISIBLE);
            for (int i = 0; i < kolList.size(); i++) {
                Kol kol = kolList.get(i);
                Map<String, String> map = new HashMap<>();
                map.put(kol.getHeadIcon(), kol.getMessage());
                maps.add(map);
            }
        } else {
            marqueeView.setVisibility(View.GONE);
        }
        marqueeView.setData(maps);
    }

    /**
     * hasMultiPrice is true only when priceTag is Boolean true; null counts as false. The compared
     * price is dropped when it equals priceMin. For example, market 1999 and min 1999 give no
     * struck price, while market 2499 and min 1999 show 2499 struck through.
     */
    protected void bindPrice(View parentView, Goods goods) {
        boolean hasMultiPrice = ObjectsCompat.equals(goods.getPriceTag(), true);
        Integer comparedPrice = goods.getMarketPrice();
        if (comparedPrice != null && comparedPrice.equals(goods.getPriceMin())) {
            comparedPrice = null;
        }
        View primaryPriceGroup = parentView.findViewById(R.id.tv_price_primary);
        View secondaryPriceGroup = parentView.findViewById(R.id.tv_price_secondary);
        TextView afterCouponLabel = parentView.findViewById(R.id.tv_goods_counp_earn);
        TextView afterCouponPrice = parentView.findViewById(R.id.tv_goods_counp_earn_price);
        TextView buyNowView = parentView.findViewById(R.id.tv_goods_counp_earn_buy);
        ConstraintLayout couponLayout = parentView.findViewById(R.id.cl_goods_counp);

        // Two layout shapes are handled. Layouts with a buy-now view swap the whole coupon block
        // for that view. Layouts without one reuse the coupon label as fixed buy-now text, hide
        // the coupon price and give the label wrap-content params with a 10 px left margin.
        if (goods.getPriceAfterCoupon() == null) {
            if (buyNowView != null) {
                couponLayout.setVisibility(View.GONE);
                afterCouponLabel.setVisibility(View.GONE);
                buyNowView.setVisibility(View.VISIBLE);
            } else {
                afterCouponPrice.setVisibility(View.GONE);
                afterCouponLabel.setText("立即购买");
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 0, 0, 0);
                afterCouponLabel.setLayoutParams(layoutParams);
            }
        } else {
            // Shows again what an earlier goods of this holder hid.
            if (buyNowView != null) {
                couponLayout.setVisibility(View.VISIBLE);
                afterCouponLabel.setVisibility(View.VISIBLE);
                buyNowView.setVisibility(View.GONE);
            } else {
                afterCouponPrice.setVisibility(View.VISIBLE);
            }
            afterCouponPrice.setText(PriceFormat.format(goods.getPriceAfterCoupon()));
        }

        // The primary row shows only the current price, with the multi-price marker. The secondary
        // row shows only the struck compared price and always hides its marker.
        bindPriceRow(primaryPriceGroup, goods.getPriceMin(), null, hasMultiPrice);
        bindPriceRow(secondaryPriceGroup, null, comparedPrice, false);
    }

    /**
     * When current is null, the price, the unit label and the barrier are all set to GONE. When
     * comparedPrice is null, the original-price view is set to GONE. Every call sets each view's
     * visibility again, so a reused row shows no leftovers from the goods bound before.
     */
    protected void bindPriceRow(View priceRow, Integer current, Integer comparedPrice, boolean hasMultiPrice) {
        TextView priceViewMin = priceRow.findViewById(R.id.goods_price);
        TextView yuan = priceRow.findViewById(R.id.yuan);
        View barrierOrig = priceRow.findViewById(R.id.barrier_orig);
        if (current == null) {
            priceViewMin.setVisibility(View.GONE);
            yuan.setVisibility(View.GONE);
            barrierOrig.setVisibility(View.GONE);
        } else {
            priceViewMin.setText(PriceFormat.format(current));
            priceViewMin.setVisibility(View.VISIBLE);
            yuan.setVisibility(View.VISIBLE);
            barrierOrig.setVisibility(View.VISIBLE);
        }

        TextView priceViewOrig = priceRow.findViewById(R.id.price_orig);
        if (comparedPrice == null) {
            priceViewOrig.setVisibility(View.GONE);
        } else {
            priceViewOrig.setVisibility(View.VISIBLE);
            priceViewOrig.getPaint().setStrikeThruText(true);
            // The compared price gets the strike-through paint flag and the ¥ prefix in front of
            // the PriceFormat output.
            priceViewOrig.setText(String.format("¥%s", PriceFormat.format(comparedPrice)));
        }

        priceRow.findViewById(R.id.price_more).setVisibility(hasMultiPrice ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the coupon background and text colour only when showEstimateSendCoupon is Boolean true.
     * Null or false gets the earn style.
     */
    protected void bindEarnBackground(Goods goods, TextView earnView) {
        if (ObjectsCompat.equals(goods.getShowEstimateSendCoupon(), true)) {
            earnView.setBackgroundResource(R.drawable.goods_earn_coupon_bg);
            earnView.setTextColor(Color.parseColor("#D0021B"));
        } else {
            earnView.setBackgroundResource(R.drawable.goods_earn_bg_new);
            earnView.setTextColor(Color.parseColor("#8D744F"));
        }
    }

    /**
     * blockingFirst blocks the calling thread until the member-status observable emits its first
     * value. Non-members get an empty badge set to INVISIBLE, so it keeps its space, and the
     * method returns before any click listener is set.
     */
    private void bindEarn(Goods goods, View parentView) {
        TextView earnView = parentView.findViewById(R.id.goods_earn);
        boolean isMember = MemberHolder.observeMemberStatus().blockingFirst();
        if (!isMember) {
            earnView.setText("");
            earnView.setVisibility(View.INVISIBLE);
            return;
        } else {
            earnView.setText(getEarnText(goods));
            earnView.setVisibility(View.VISIBLE);
        }

        // Users who are not logged in are sent to login. Logged-in users get a toast and a share
        // of this goods, and the share subscription goes into disposeBag so the next bind disposes
        // it.
        earnView.setOnClickListener(v -> {
            if (!CoreApi.getInstance().isLoggedIn()) {
                LoginApi.getInstance().login(Lever.getContext());
            } else {
                Toasts.of(R.string.sharing).showShort();
                addDisposable(ShareHelper.shareGoods(goods));
            }
        });
    }

    /**
     * Builds the tag strip. A coupon tag, when present, comes first and uses one of the two slots,
     * leaving room for one more tag.
     */
    protected void bindTags(Goods goods, LinearLayout flexboxLayout) {
        if (flexboxLayout == null) {
            return;
        }

        // Clears the tag views inflated for the goods bound earlier in this reused row.
        flexboxLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(flexboxLayout.getContext());

        int maxDisplayTagSize = 2;
        if (goods.getCouponValue() != null) {
            View view = inflater.inflate(R.layout.subitem_coupon_tag, flexboxLayout, false);
            TextView couponText = view.findViewById(R.id.coupon_text);
            couponText.setText(getCouponText(goods));
            flexboxLayout.addView(view);
            maxDisplayTagSize = 1;
        }

        List<Tag> tags = goods.getTags();
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Removes entries from the list that getTags returned, before the display slice is taken.
        removeFilteredTags(tags);

        // subList is a view of the same list. Tags with empty text are skipped but still use up a
        // slot. For example, with no coupon and tags [empty, "A", "B"], only "A" is shown.
        List<Tag> displayTags = tags.size() > maxDisplayTagSize ? tags.subList(0, maxDisplayTagSize) : tags;
        for (Tag tag : displayTags) {
            if (TextUtils.isEmpty(tag.getText())) {
                continue;
            }
            CardView view = (CardView) inflater.inflate(R.layout.subitem_goods_tag, flexboxLayout, false);
            Tag.Attr attr = tag.getAttrs();
            TextView text = view.findViewById(R.id.tag_text);
            if (!TextUtils.isEmpty(attr.getTextColor())) {
                text.setTextColor(Color.parseColor(attr.getTextColor()));
            }
            text.setText(tag.getText());
            // If the background colour fails to parse, the exception is swallowed and the card
            // keeps its default background.
            if (!TextUtils.isEmpty(attr.getBgColor())) {
                try {
                    view.setCardBackgroundColor(Color.parseColor(attr.getBgColor()));
                } catch (Exception e) {
                }
            }


            if (!TextUtils.isEmpty(attr.getImageUrl())) {
                ImageView image = view.findViewById(R.id.image);
                Glide.with(flexboxLayout).load(attr.getImageUrl()).into(image);
            }

            flexboxLayout.addView(view);
        }
    }

    /**
     * Removal goes through the iterator, so the list can change during the walk without a
     * ConcurrentModificationException.
     */
    private void removeFilteredTags(List<Tag> tags) {
        Iterator<Tag> iterator = tags.iterator();
        while (iterator.hasNext()) {
            Tag tag = iterator.next();
            // tags with these label ids are not shown
            switch (tag.getLabelId()) {
                case 126:
                case 127:
                case 129:
                case 130:
                    iterator.remove();
            }
        }
    }

    /**
     * The cases are checked in order. An estimated coupon shown with a non-null amount wins.
     * Otherwise an earn of 0 gives the fixed no-earnings text. Any other earn gives the estimate
     * text, with the multi-price suffix appended when priceTag is Boolean true.
     */
    protected String getEarnText(Goods goods) {
        if (ObjectsCompat.equals(goods.getShowEstimateSendCoupon(), true) && goods.getEstimateSendCouponAmount() != null) {
            return String.format("预估返券￥%s", PriceFormat.format(goods.getEstimateSendCouponAmount()));
        }
        if (goods.getEarn() == 0) {
            return "暂无收益";
        } else {
            String earn = String.format("预估收益￥%s", PriceFormat.format(goods.getEarn()));
            if (ObjectsCompat.equals(goods.getPriceTag(), true)) {
                return earn + "起";
            } else {
                return earn;
            }
        }
    }

    /**
     * Returns an empty string when the goods has no coupon value.
     */
    protected String getCouponText(Goods goods) {
        String text = "";
        if (goods.getCouponValue() != null) {
            text += String.format("%s元券", PriceFormat.format(goods.getCouponValue()));
        }
        return text;
    }

    protected void addDisposable(Disposable disposable) {
        disposeBag.add(disposable);
    }

    /**
     * Called at the top of bind, so subscriptions added during one binding end when the row is
     * bound again.
     */
    protected void releaseDisposables() {
        disposeBag.release();
    }


    /**
     * Adds a pit for url unless an equal non-null url is already in pits. A null url never
     * matches, so each null url is appended. A new VisibleModel wrapping the same pits list then
     * replaces the itemView tag.
     */
    protected void recordPit(String url, String spmPosition, String floorId) {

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
            pit.setIndex(spmPosition);
            pits.add(pit);
        }
        VisibleModel visibleModel = new VisibleModel();
        visibleModel.setFloorId(floorId);
        visibleModel.setName("产品");
        visibleModel.setVisiblePits(pits);
        itemView.setTag(visibleModel);
    }
}
