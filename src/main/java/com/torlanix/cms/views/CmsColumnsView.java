/*
 * Lays children out in rows of column equal-width cells, each row as tall as its tallest child.
 * onMeasure forces every child to the cell width with an unbounded height, keeps the tallest
 * height of each row and adds the rows to the vertical padding. onLayout then walks the children
 * in the same order and breaks rows at the same indexes, so both passes must use the same column
 * count.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out in a grid of equal cells, column by column then row by row. */
public class CmsColumnsView extends ViewGroup {
    private int column = 1;
    private int row = 1;

    public CmsColumnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = Math.max(1, column);
        requestLayout();
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = Math.max(1, row);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops leftover pixels: 100 wide in 3 columns gives 33-pixel cells and
        // one spare pixel at the right.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / column;
        // The row count rounds up: 5 children in 2 columns makes (5 + 1) / 2 = 3 rows, and no
        // children makes an empty array, leaving only padding.
        int[] rowHeights = new int[(getChildCount() + column - 1) / column];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeights[i / column] = Math.max(rowHeights[i / column], child.getMeasuredHeight());
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int h : rowHeights) {
            height += h;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / column;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each multiple of column starts a new row, which moves top down by the height of the
            // previous row's tallest child.
            if (i > 0 && i % column == 0) {
                top += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + (i % column) * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
