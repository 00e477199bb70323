/*
 * A single-line, centred tab title that switches colour, text size and typeface between two
 * configured states when the navigator calls onSelected or onDeselected. It jumps between states,
 * since onLeave and onEnter do nothing. It also reports where its text lies so that an indicator
 * in MODE_MATCH_EDGE can align to the text. Those bounds are recomputed from the current paint and
 * text on every call.
 */
package com.xiaomi.prilatia.tuishou.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class PagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    protected int selectedColor;
    /**
     * Passed to TextView.setTextSize(float), so it is in sp. Like the other state fields, it is 0
     * until its setter is called.
     */
    protected int selectedSize;

    protected int normalColor;
    private int normalSize;

    private Typeface normalTypeface;
    private Typeface selectedTypeface;

    public PagerTitleView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // Adds 14dp of right padding and 5dp of bottom padding. The content-bound methods centre
        // on the full width and height and do not subtract this padding.
        setPadding(0, 0, UIUtil.dip2px(context, 14.0), UIUtil.dip2px(context, 5.0));
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Applies the selected colour, size and typeface together, and onDeselected restores the
        // normal trio. A null typeface set here gives TextView's default.
        setTextColor(selectedColor);
        setTextSize(selectedSize);
        setTypeface(selectedTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(normalSize);
        setTypeface(normalTypeface);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
    }

    /**
     * Returns the left edge of the text in the parent's coordinates. The text's pixel width is
     * centred on the view's middle. For example, getLeft() 100, getWidth() 80 and a text bound
     * width of 40 give 100 + 40 - 20 = 120, and getContentRight gives 160.
     */
    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String longestLine = "";
        // For multi-line text, the line with the most characters is measured, not necessarily the
        // widest in pixels.
        if (getText().toString().contains("\n")) {
            String[] lines = getText().toString().split("\\n");
            for (int i = 0; i < lines.length; i++) {
                // The strict comparison keeps the earlier line when two lines are the same length.
                longestLine = lines[i].length() > longestLine.length() ? lines[i] : longestLine;
            }
        } else {
            longestLine = getText().toString();
        }
        // Empty text gives a zero-width bound, so left and right both collapse to the view's
        // centre.
        getPaint().getTextBounds(longestLine, 0, longestLine.length(), bound);
        int contentWidth = bound.width();
        // Integer division rounds each half down, so an odd text width loses a pixel from the
        // reported span.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        // The height comes from the font's top-to-bottom metrics, not from the glyphs, so it is
        // the same for any text at a given size. Unlike left and right, it is measured from the
        // view's own top, with no getTop() offset.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String longestLine = "";
        if (getText().toString().contains("\n")) {
            String[] lines = getText().toString().split("\\n");
            for (int i = 0; i < lines.length; i++) {
                longestLine = lines[i].length() > longestLine.length() ? lines[i] : longestLine;
            }
        } else {
            longestLine = getText().toString();
        }
        getPaint().getTextBounds(longestLine, 0, longestLine.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }


    public int getNormalSize() {
        return normalSize;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    public Typeface getNormalTypeface() {
        return normalTypeface;
    }

    public void setNormalTypeface(Typeface normalTypeface) {
        this.normalTypeface = normalTypeface;
    }

    public Typeface getSelectedTypeface() {
        return selectedTypeface;
    }

    public void setSelectedTypeface(Typeface selectedTypeface) {
        this.selectedTypeface = selectedTypeface;
    }
}
