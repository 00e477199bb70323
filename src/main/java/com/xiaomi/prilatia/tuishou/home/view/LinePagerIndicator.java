/*
 * Draws a rounded bar under a tab strip that slides and changes colour as the pager scrolls. The
 * navigator hands over per-tab geometry through onPositionDataProvide. Each onPageScrolled call
 * then takes the current and next tab's edges according to mode, blends them by positionOffset
 * through separate start and end interpolators, writes the result into lineRect and invalidates.
 * onDraw only paints that rect. Setters just store values that the next onPageScrolled reads, and
 * onPageSelected and onPageScrollStateChanged do nothing.
 */
package com.xiaomi.prilatia.tuishou.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public final static int MODE_EXACTLY = 0;           // 线条跨越条目的左右边界
    public final static int MODE_MATCH_EDGE = 1;        // 线条跨越条目内容的左右边界
    public final static int MODE_WRAP_CONTENT = 2;      // 固定线宽，居中于条目

    /**
     * Holds one of the three MODE_ constants. It starts at 0, which is MODE_EXACTLY, and setMode
     * rejects any other value.
     */
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Paint paint;
    private List<Integer> colors;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Lifts the bar above the view's bottom edge. It feeds both lineRect.top and lineRect.bottom,
     * so the height is unchanged.
     */
    private float yOffset;
    /**
     * Insets both ends of the bar inward in MODE_EXACTLY and MODE_MATCH_EDGE.
     */
    private float xOffset;

    /**
     * Stays null until onPositionDataProvide runs. Until then, or while it is empty,
     * onPageScrolled returns before touching lineRect or the paint.
     */
    private List<PositionData> positionDataList;
    /**
     * One rect is reused for every scroll frame, so neither scrolling nor drawing allocates.
     */
    private RectF lineRect = new RectF();
    /**
     * Kept for the dip2px conversion done on every MODE_WRAP_CONTENT frame.
     */
    private Context context;

    public LinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    /**
     * Sets the defaults of a 3dp tall, 10dp wide filled bar. lineWidth is read only in
     * MODE_WRAP_CONTENT.
     */
    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        this.context = context;
        lineHeight = UIUtil.dip2px(context, 3.0);
        lineWidth = UIUtil.dip2px(context, 10.0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // lineRect is set only in onPageScrolled, so until that first call the rect is empty
        // and nothing shows.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        // 计算颜色
        if (colors != null && colors.size() > 0) {
            // Math.abs and the modulo make the colour list cycle. With 3 colours, position 4
            // starts at colors[1] and blends toward colors[2], while position 5 blends from
            // colors[2] to colors[0].
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            // positionOffset 0 yields currentColor and 1 yields nextColor, with values between
            // blended per ARGB channel.
            int color = ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            paint.setColor(color);
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        // position + 1 can lie past the last tab. The helper is asked for it instead of indexing
        // the list directly.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        // In MODE_EXACTLY, a tab with mLeft 100, mRight 200 and xOffset 10 gives a bar from 110 to
        // 190.
        if (mode == MODE_EXACTLY) {
            leftX = current.mLeft + xOffset;
            nextLeftX = next.mLeft + xOffset;
            rightX = current.mRight - xOffset;
            nextRightX = next.mRight - xOffset;
        } else if (mode == MODE_MATCH_EDGE) {
            leftX = current.mContentLeft  + xOffset;
            nextLeftX = next.mContentLeft  + xOffset;
            rightX = current.mContentRight  - xOffset;
            nextRightX = next.mContentRight  - xOffset;
        } else { // MODE_WRAP_CONTENT
            // This mode ignores xOffset and instead shifts both ends left by a fixed
            // UIUtil.dip2px(context, 5.0).
            int shift = UIUtil.dip2px(context, 5.0);
            // For example, with current.mLeft = 100, current.width() = 60 and lineWidth = 10, left is 125
            // - shift and right is 135 - shift. The bar is always exactly lineWidth wide.
            leftX = current.mLeft + (current.width() - lineWidth) / 2 - shift;
            nextLeftX = next.mLeft + (next.width() - lineWidth) / 2 - shift;
            rightX = current.mLeft + (current.width() + lineWidth) / 2 - shift;
            nextRightX = next.mLeft + (next.width() + lineWidth) / 2 - shift;
        }

        // Each end moves from the current tab's value toward the next tab's value. With leftX 110,
        // nextLeftX 210 and a linear interpolator at offset 0.5, left is 160. Separate start and
        // end interpolators let the bar stretch and then shrink during a swipe.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // Before layout, getHeight() is 0, so the bar would sit above the view.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        // Schedules onDraw with the rect just computed.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Stores the caller's list by reference, with no copy.
        positionDataList = dataList;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any value outside the three MODE_ constants throws IllegalArgumentException and leaves the
     * current mode as it was.
     */
    public void setMode(int mode) {
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    /**
     * Returns the live paint, so changes to it show on the next draw. Its colour is overwritten on
     * each scroll, though, whenever colors is non-empty.
     */
    public Paint getPaint() {
        return paint;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array. Calling this with no arguments
     * gives an empty list, which onPageScrolled treats like null, leaving the paint colour as it was.
     */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    /**
     * A null argument falls back to a linear interpolator, so onPageScrolled never calls
     * getInterpolation on null.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    /**
     * Like the start interpolator, null becomes linear.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }
}
