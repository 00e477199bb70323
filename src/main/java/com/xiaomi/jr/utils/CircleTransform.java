/*
 * Picasso transformation that asks UIUtils.getRoundedBitmap for a square of the shorter side with
 * radius half that side, e.g. 300×200 gives 200×200 with radius 100.
 */
package com.xiaomi.jr.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = UIUtils.getRoundedBitmap(source, size, size, size / 2);
        // Picasso needs the source recycled when a new bitmap is returned, but not when the same
        // one comes back.
        if (out != source) {
            source.recycle();
        }
        return out;
    }

    @Override
    public String key() {
        return "circle";
    }
}
