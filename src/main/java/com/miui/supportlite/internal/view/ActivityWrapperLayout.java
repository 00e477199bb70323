/*
 * A LinearLayout that, on KitKat and later, saves the left, top and right system-window insets and
 * zeroes them before calling the default fitSystemWindows, so only the bottom inset reaches the
 * standard handling.
 */
package com.miui.supportlite.internal.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Wrapper to avoid propagating SystemWindows insets to Activity's content view.
 */
public class ActivityWrapperLayout extends LinearLayout {
    /**
     * Slots 0 to 2 hold the saved left, top and right insets; slot 3 is not written here.
     */
    private int[] insets = new int[4];

    public ActivityWrapperLayout(Context context) {
        super(context);
    }

    public ActivityWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            // This changes the caller's Rect in place, so the super call and any later reader of
            // this Rect see zero left, top and right insets.
            insets.left = insets.top = insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}
