/*
 * Builds the share poster for a timed flash sale from the poster data held by the base provider.
 * The build inflates the layout given at construction and binds the product image, the current and
 * original price and the sale's time window. It then binds either a preview of the next sale
 * session or, when there is none, a wider layout without that block. The shared summary, tag,
 * title and avatar blocks are bound last. The build runs only when the observable is subscribed.
 */
package com.xiaomi.youpin.share.util.poster;

import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ObjectsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaomi.youpin.share.R;
import com.xiaomi.youpin.share.model.pojo.CommodityPoster;
import com.xiaomi.youpin.share.model.pojo.NextSecKillObj;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimedSpikePosterProvider extends PosterProvider<CommodityPoster> {

    /**
     * Layout resource inflated by every build; fixed when the provider is constructed.
     */
    private int layoutId;
    /**
     * Overwritten by each build from the current poster; null means no next session is shown.
     */
    private NextSecKillObj nextSecKillObj;

    public TimedSpikePosterProvider(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public Observable<View> createPosterObservable() {
        // fromCallable defers the whole build until subscription, and any exception thrown while
        // building reaches the subscriber as onError.
        return Observable.fromCallable(() -> buildPosterView());
    }

    private View buildPosterView() throws Exception {
        View posterView = inflateLayout(layoutId);
        //bind commodity image
        ImageView img = posterView.findViewById(R.id.commodity_image);
        loadImage(img, poster.getImg());
        //bind commodity price
        View priceLayout = posterView.findViewById(R.id.layout_price);
        TextView price = priceLayout.findViewById(R.id.commodity_price);
        TextView yuan = priceLayout.findViewById(R.id.yuan);
        TextView priceMore = priceLayout.findViewById(R.id.price_more);
        TextView origPrice = priceLayout.findViewById(R.id.price_orig);

        TextView spikeTime = posterView.findViewById(R.id.tv_spike_time);

        // A zero price hides both the amount and the currency sign, and the price-more marker
        // keeps the visibility the layout gives it.
        if (ObjectsCompat.equals(poster.getPrice(), 0)) {
            //价格为0时不显示价格
            price.setVisibility(View.INVISIBLE);
            yuan.setVisibility(View.INVISIBLE);
        } else {
            // Only the value 1 shows the price-more view; any other value leaves it as the layout
            // declares.
            if (ObjectsCompat.equals(poster.getPriceMore(), 1)) {
                priceMore.setVisibility(View.VISIBLE);
            }
            price.setText(formatPrice(poster.getPrice()));
        }
        // The original price is shown struck through only when it differs from the sale price,
        // e.g. orig 12900 and price 9900 give "￥ 129".
        if (!(poster.getOrig().equals(poster.getPrice()))) {
            origPrice.setText(String.format("￥ %s", formatPrice(poster.getOrig())));
            origPrice.getPaint().setStrikeThruText(true);
        } else {
            origPrice.setVisibility(View.INVISIBLE);
        }

        spikeTime.setText(formatSpikeTime());

        nextSecKillObj = poster.getNextSecKillObj();
        //bind nextGroup commodity
        View nextGroupInfo = posterView.findViewById(R.id.layout_spike_next);
        if (nextSecKillObj != null) {
            nextGroupInfo.setVisibility(View.VISIBLE);
            TextView tvNextTime = nextGroupInfo.findViewById(R.id.tv_next_time);
            TextView tvNextName = nextGroupInfo.findViewById(R.id.tv_next);
            ImageView imgNext = nextGroupInfo.findViewById(R.id.img_next);
            View nextGroupPrice = nextGroupInfo.findViewById(R.id.next_group_price);
            TextView tvPriceMin = nextGroupPrice.findViewById(R.id.tv_price_min);
            TextView tvMarketPrice = nextGroupPrice.findViewById(R.id.tv_market_price);
            TextView tvPriceMinStart = nextGroupPrice.findViewById(R.id.tv_price_min_start);
            TextView nextYuan = nextGroupPrice.findViewById(R.id.yuan2);

            // The start time is in seconds; multiplying by 1000L turns it into milliseconds in
            // long arithmetic, so large second values do not overflow int.
            SimpleDateFormat sdf = new SimpleDateFormat("秒杀预告 MM月dd日 HH:mm场", Locale.getDefault());
            String start = sdf.format(new Date((nextSecKillObj.getStartTime() * 1000L)));
            tvNextTime.setText(start);
            tvNextName.setText(nextSecKillObj.getName());
            loadImage(imgNext, nextSecKillObj.getPic());
            if (ObjectsCompat.equals(nextSecKillObj.getPriceMore(), 1)) {
                tvPriceMinStart.setVisibility(View.VISIBLE);
            }
            tvPriceMin.setText(formatPrice(nextSecKillObj.getActivityPrice()));
            // When the activity and market prices match, the second currency sign is hidden and
            // the market price text is left unset.
            if (!nextSecKillObj.getActivityPrice().equals(nextSecKillObj.getMarketPrice())) {
                tvMarketPrice.setText(formatPrice(nextSecKillObj.getMarketPrice()));
                tvMarketPrice.getPaint().setStrikeThruText(true);
            } else {
                nextYuan.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no next session the preview block is removed from layout, and the description
            // and bottom content are resized to use the freed space.
            nextGroupInfo.setVisibility(View.GONE);

            View clDesc = posterView.findViewById(R.id.cl_desc);
            ConstraintLayout.LayoutParams clDescLayoutParams = (ConstraintLayout.LayoutParams) clDesc.getLayoutParams();
            // Layout params take raw pixels, so 735 here is in px and not dp.
            clDescLayoutParams.width = 735;
            clDesc.setLayoutParams(clDescLayoutParams);

            View clContent = posterView.findViewById(R.id.cl_bottom_content);
            ConstraintLayout.LayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) clContent.getLayoutParams();
            clLayoutParams.topMargin = 30;
            clLayoutParams.bottomMargin = 24;
            // setMargins sets all four margins in px, so left becomes 0 and right becomes 40
            // alongside the same top and bottom values.
            clLayoutParams.setMargins(0, 30, 40, 24);
            clContent.setLayoutParams(clLayoutParams);
        }

        // The shared blocks from the base provider are bound after the sale-specific views, on the
        // same inflated view.
        bindSummaryList(posterView, poster.getSummaryList());
        bindActivityTag(posterView, poster.getActivityTag());
        bindTitleBlock(posterView, poster.getTitle(), poster.getDesc(), poster.getProductNameHeadTag());
        bindAvatarBlock(posterView, poster.getAvatar(), poster.getNickName(), poster.getAvatarFrame());

        return posterView;
    }

    /**
     * Takes a price in hundredths and drops a zero fraction: 9900 gives 99.0, which matches its
     * int part, so "99"; 9950 gives "99.5".
     */
    public String formatPrice(int price) {
        double p = (double) price / 100;
        int out = (int) p;
        if (out == p) {
            return String.valueOf(out);
        } else {
            return String.valueOf(p);
        }
    }

    /**
     * Shows the start as month, day and time, and the end with only the time when both fall on the
     * same day in the default time zone. For example, a sale from 10:00 to 12:00 on one day ends
     * in "10:00-12:00", while a sale that ends on a later day shows its full date after the dash.
     */
    public String formatSpikeTime() {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(poster.getStartTime() * 1000L);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(poster.getEndTime() * 1000L);

        SimpleDateFormat sdfStart = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        String start = sdfStart.format(calendarStart.getTime());

        SimpleDateFormat sdfEnd = null;
        // Year, month and day are all compared, so the same day of a different month or year still
        // gets the full end date.
        if (calendarStart.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR)
                && calendarStart.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH)
                && calendarStart.get(Calendar.DAY_OF_MONTH) == calendarEnd.get(Calendar.DAY_OF_MONTH)) {
            sdfEnd = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            sdfEnd = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        }
        String end = sdfEnd.format(calendarEnd.getTime());

        return start + '-' + end;
    }
}
