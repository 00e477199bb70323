/*
 * Replacement for the host UI kit's settings row (com.xiaomi.yp_ui): a title, a subtitle and, when
 * android:checkable is true, a switch. Texts come from android:title and android:summary.
 */
package com.xiaomi.yp_ui.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SettingsItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView subTitleView;
    private final Switch switchView;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        setMinimumHeight(dp(56));
        setBackgroundColor(Color.WHITE);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setId(android.R.id.title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        subTitleView = new TextView(context);
        subTitleView.setId(android.R.id.summary);
        subTitleView.setTextColor(Color.GRAY);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(titleView);
        texts.addView(subTitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        switchView = new Switch(context);
        switchView.setId(android.R.id.checkbox);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView.setText(text(context, attrs, android.R.attr.title));
        CharSequence summary = text(context, attrs, android.R.attr.summary);
        subTitleView.setText(summary);
        subTitleView.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
        TypedArray checkable = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checkable});
        boolean hasSwitch = checkable.getBoolean(0, false);
        checkable.recycle();
        switchView.setVisibility(hasSwitch ? VISIBLE : GONE);
        if (hasSwitch) {
            setOnClickListener(v -> switchView.toggle());
        }
    }

    private static CharSequence text(Context context, AttributeSet attrs, int attr) {
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    /** Sets the switch; like any CompoundButton, a change calls the listener. */
    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }
}
