/*
 * Sizes an image view to the full width it is offered and derives the height from a ratio. Each
 * setter stores its value and asks for a new layout.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A CMS image whose height follows its width: by the given picture size, or by a height-to-width
 * percentage when one is set.
 */
public class CmsImageView extends AppCompatImageView {
    private int picWidth;
    private int picHeight;
    private Double percentage;

    public CmsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
        requestLayout();
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
        requestLayout();
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // percentage is used as a plain multiplier when it is set. Otherwise the ratio is
        // picHeight / picWidth, or 1.0 (square) when picWidth is not positive. For example, width
        // 300 with a 600 by 400 picture gives 300 × 0.667 = 200.
        double ratio = percentage != null ? percentage : (picWidth > 0 ? (double) picHeight / picWidth : 1.0);
        // The parent's height spec is never read, so the height follows the ratio alone.
        setMeasuredDimension(width, (int) Math.round(width * ratio));
    }
}
