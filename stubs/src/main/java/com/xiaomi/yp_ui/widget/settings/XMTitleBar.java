/*
 * Replacement for the host UI kit's title bar (com.xiaomi.yp_ui): a back button and the title from
 * android:title.
 */
package com.xiaomi.yp_ui.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XMTitleBar extends LinearLayout {
    private final TextView backView;

    public XMTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.WHITE);

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setId(android.R.id.home);
        backView.setText("返回");
        backView.setTextColor(0xFF333333);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        backView.setPadding(padding, padding / 2, padding, padding / 2);
        addView(backView);

        TextView titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(array.getText(0));
        array.recycle();
        addView(titleView);
    }

    public void setLeftClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
