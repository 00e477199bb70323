/*
 * Overlay view for debugging liveness detection that draws two optional text labels and two
 * optional outline boxes. Each setter stores its value and calls invalidate, so onDraw repaints
 * with the latest values, and passing null hides that element. Positions are fixed pixel
 * coordinates, and the rectangles are drawn in this view's coordinate space exactly as given.
 */
package com.xiaomi.jr.verification.livenessdetection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DebugView extends View {
    private Paint labelPaint;
    private Paint valuePaint;
    private String topText;
    private Paint primaryBoxPaint;
    private Paint secondaryBoxPaint;
    private Rect primaryRect;
    private Rect secondaryRect;
    private String bottomText;

    public DebugView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initPaints();
    }

    /**
     * Text sizes and stroke widths are raw pixels, not scaled by screen density.
     */
    private void initPaints() {
        labelPaint = new Paint();
        labelPaint.setTextSize(60);
        labelPaint.setColor(Color.DKGRAY);

        valuePaint = new Paint();
        valuePaint.setTextSize(40);
        valuePaint.setColor(Color.GREEN);

        primaryBoxPaint = new Paint();
        primaryBoxPaint.setStyle(Paint.Style.STROKE);
        primaryBoxPaint.setColor(Color.BLUE);
        primaryBoxPaint.setStrokeWidth(2);

        secondaryBoxPaint = new Paint();
        secondaryBoxPaint.setStyle(Paint.Style.STROKE);
        secondaryBoxPaint.setColor(Color.GREEN);
        secondaryBoxPaint.setStrokeWidth(1);
    }

    public void setTopText(String text) {
        topText = text;
        invalidate();
    }

    /**
     * The Rect is stored by reference, so later edits to it appear at the next redraw without a
     * call to invalidate.
     */
    public void setPrimaryRect(Rect rect) {
        primaryRect = rect;
        invalidate();
    }

    public void setSecondaryRect(Rect rect) {
        secondaryRect = rect;
        invalidate();
    }

    public void setBottomText(String text) {
        bottomText = text;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order sets the stacking: top text, primary box, secondary box, then bottom text
        // over everything.
        if (topText != null) {
            // drawText's y is the baseline, so this label's text sits just above 120 px from the
            // top.
            canvas.drawText(topText, 50, 120, labelPaint);
        }

        if (primaryRect != null) {
            canvas.drawRect(primaryRect.left, primaryRect.top, primaryRect.right, primaryRect.bottom, primaryBoxPaint);
        }

        if (secondaryRect != null) {
            canvas.drawRect(secondaryRect.left, secondaryRect.top, secondaryRect.right, secondaryRect.bottom, secondaryBoxPaint);
        }

        if (bottomText != null) {
            canvas.drawText(bottomText, 200, 600, valuePaint);
        }
        super.onDraw(canvas);
    }
}
