/*
 * setData rebuilds the flipper's children, making one row per map entry with its icon loaded by
 * Glide and its message set. It starts flipping only when there are two or more rows.
 */
package com.xiaomi.youpin.tuishou.home.page.view.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.xiaomi.youpin.tuishou.home.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of head icon and message that flip every 3 seconds when there is more than one.
 */
public class MarqueeImageView extends ViewFlipper {

    private static final int FLIP_INTERVAL_MS = 3000;

    public MarqueeImageView(Context context) {
        super(context);
    }

    public MarqueeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each map holds head-icon URL to message entries, one row each.
     */
    public void setData(List<Map<String, String>> data) {
        // Flipping stops and old rows are removed first, so repeated calls replace the rows rather
        // than add to them.
        stopFlipping();
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Map<String, String> map : data) {
            // Every entry of every map becomes a row, in each map's own iteration order.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                View row = inflater.inflate(R.layout.subitem_kol, this, false);
                Glide.with(this).load(entry.getKey()).into((ImageView) row.findViewById(R.id.kol_icon));
                ((TextView) row.findViewById(R.id.kol_message)).setText(entry.getValue());
                addView(row);
            }
        }
        // With no rows, the view's visibility is left as it was, so a hidden view stays hidden.
        if (getChildCount() == 0) {
            return;
        }
        setVisibility(VISIBLE);
        // A single row stays still, since there is nothing to flip to.
        if (getChildCount() > 1) {
            setFlipInterval(FLIP_INTERVAL_MS);
            startFlipping();
        }
    }
}
