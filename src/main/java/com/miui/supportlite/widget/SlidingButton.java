/*
 * A platform Switch under the app's own name, made from layout XML through its two-argument
 * constructor.
 */
package com.miui.supportlite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** The app's on/off switch. */
public class SlidingButton extends Switch {
    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
