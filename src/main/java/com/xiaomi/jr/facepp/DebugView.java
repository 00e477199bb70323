/*
 * Draws debug overlays: two text lines at fixed positions and two outlined rectangles. Each setter
 * stores its value and calls invalidate, so onDraw repaints with the latest values, and a null
 * value simply skips its element.
 */
package com.xiaomi.jr.facepp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DebugView extends View {

    private Paint titlePaint;
    private Paint labelPaint;
    private Paint boundsPaint;
    private Paint highlightPaint;

    private String topText;
    private String bottomText;

    private Rect primaryRect;
    private Rect secondaryRect;

    public DebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Top text is 60 px dark gray and bottom text is 40 px green. The primary rect gets a 2 px
     * blue outline and the secondary rect a 1 px green outline.
     */
    private void initPaints() {
        titlePaint = new Paint();
        titlePaint.setTextSize(60);
        titlePaint.setColor(Color.DKGRAY);

        labelPaint = new Paint();
        labelPaint.setTextSize(40);
        labelPaint.setColor(Color.GREEN);

        boundsPaint = new Paint();
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setColor(Color.BLUE);
        boundsPaint.setStrokeWidth(2.0f);

        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.GREEN);
        highlightPaint.setStrokeWidth(1.0f);
    }

    public void setTopText(String text) {
        topText = text;
        invalidate();
    }

    /**
     * The Rect is kept by reference rather than copied, so later edits to it appear only on the
     * next redraw.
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
        if (topText != null) {
            canvas.drawText(topText, 50, 120, titlePaint);
        }

        if (primaryRect != null) {
            canvas.drawRect(primaryRect.left, primaryRect.top, primaryRect.right, primaryRect.bottom, boundsPaint);
        }

        if (secondaryRect != null) {
            canvas.drawRect(secondaryRect.left, secondaryRect.top, secondaryRect.right, secondaryRect.bottom, highlightPaint);
        }

        if (bottomText != null) {
            canvas.drawText(bottomText, 200, 600, labelPaint);
        }

        super.onDraw(canvas);
    }
}
