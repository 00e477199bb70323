/*
 * A vertical, centred layout inflated from view_loading_error that shows an error message and a
 * retry button; the caller sets the button's label and action.
 */
package com.xiaomi.jr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Why a page has nothing to show, with a button to try again. */
public class LoadingErrorView extends LinearLayout {
    public LoadingErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this view as the root attaches the layout's children, so the findViewById
        // calls below can reach retry_button and error_text.
        inflate(context, R.layout.view_loading_error, this);
    }

    /**
     * textRes is a string resource id.
     */
    public void setRetryButton(int textRes, View.OnClickListener listener) {
        Button button = findViewById(R.id.retry_button);
        button.setText(textRes);
        button.setOnClickListener(listener);
    }

    public void setErrorText(String text) {
        ((TextView) findViewById(R.id.error_text)).setText(text);
    }
}
