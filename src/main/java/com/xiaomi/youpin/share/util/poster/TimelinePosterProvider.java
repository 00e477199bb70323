/*
 * Builds a timeline share poster: a fixed layout with a start-time label, the commodities laid out
 * three to a row, and the user's avatar and name. Each cell is bound through the base provider's
 * image, title and price helpers, and the build runs only on subscription.
 */
package com.xiaomi.youpin.share.util.poster;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.xiaomi.youpin.share.R;
import com.xiaomi.youpin.share.model.pojo.Commodity;
import com.xiaomi.youpin.share.model.pojo.TimelinePoster;

import io.reactivex.Observable;

import java.util.List;

public class TimelinePosterProvider extends PosterProvider<TimelinePoster> {

    /**
     * One size limit, shared by every cell, for decoding commodity images at no more than 400 by
     * 400.
     */
    private ResizeOptions imageResizeOptions = new ResizeOptions(400, 400);

    @Override
    public Observable<View> createPosterObservable() {
        return Observable.fromCallable(this::buildPosterView);
    }

    private View buildPosterView() throws Exception {
        View posterView = inflateLayout(R.layout.ts_poster_timeline);
        ((TextView) posterView.findViewById(R.id.ts_poster_start_time)).setText(poster.getStartTime());
        List<Commodity> commodities = poster.getCommodities();
        addCommodityRows(commodities, posterView);
        bindUserInfo(posterView, poster.getAvatar(), poster.getNickName(), poster.getAvatarFrame());
        return posterView;
    }

    private void addCommodityRows(List<Commodity> commodities, View root) {
        LinearLayout container = root.findViewById(R.id.commodity_container);
        // Each pass adds one row for up to three items; 7 commodities give rows at indexes 0, 3
        // and 6.
        for (int i = 0; i < commodities.size(); i += 3) {
            View row = LayoutInflater.from(root.getContext())
                    .inflate(R.layout.item_commodity_triple, container, false);
            container.addView(row);
            View[] cells = new View[]{
                    row.findViewById(R.id.commodity_first),
                    row.findViewById(R.id.commodity_second),
                    row.findViewById(R.id.commodity_third)
            };
            for (int column = 0; column < 3; column++) {
                if (i + column >= commodities.size()) {
                    // INVISIBLE rather than GONE keeps the empty cells' width, so a short last row
                    // stays aligned with full rows; with 7 items, cells 7 and 8 are hidden.
                    cells[column].setVisibility(View.INVISIBLE);
                } else {
                    bindCommodity(commodities.get(i + column), cells[column]);
                }
            }
        }
    }

    private void bindCommodity(Commodity commodity, View root) {
        loadImage(root.findViewById(R.id.commodity_image), commodity.getImg(),
                imageResizeOptions);
        // Commodities have no head tag, so an empty string is passed.
        bindTitleBlock(root, commodity.getTitle(), commodity.getDesc(), "");
        // A null or non-positive price-more value counts as a single price.
        boolean morePrice = commodity.getPriceMore() != null && commodity.getPriceMore() > 0;
        bindPrice(root, commodity.getPrice(), morePrice, commodity.getOrig(), null);
    }
}
