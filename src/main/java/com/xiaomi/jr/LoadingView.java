/*
 * A FrameLayout holding one centred ProgressBar, hidden until setLoading(true) shows it.
 */
package com.xiaomi.jr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A centred progress indicator over a page while it loads. */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // It starts GONE, so it takes no space until a load begins.
        setVisibility(GONE);
    }

    public void setLoading(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * delayed and cancelable are ignored; this acts the same as setLoading(show).
     */
    public void setLoading(boolean show, boolean delayed, boolean cancelable) {
        setLoading(show);
    }
}
