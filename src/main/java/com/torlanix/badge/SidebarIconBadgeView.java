/*
 * Sidebar icon view with a small image badge that measures and places its children itself.
 * onMeasure asks for the summed width of all children and a height chosen from running height
 * totals kept while measuring, and onLayout places the icon at the left edge and the badge just to
 * its right at the top.
 */
package com.torlanix.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import app.main.LayoutIds;
import app.main.ViewIds;

public class SidebarIconBadgeView extends RelativeLayout {
    public ImageView icon;
    public ImageView badge;

    public SidebarIconBadgeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.sidebar_icon_badge_img_layout, this, true);

        this.icon = (view.findViewById(ViewIds.sidebar_card_badge_img_imgview));
        this.badge = (view.findViewById(ViewIds.sidebar_card_badge_img_badge));

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are read by position, so the inflated layout must place the icon first and the
        // badge second.
        ImageView icon = (ImageView) getChildAt(0);
        ImageView badge = (ImageView) getChildAt(1);

        // The icon is centred vertically but the badge is pinned at the top, so in a 60px tall
        // view a 40px icon starts at 10 while the badge starts at 0.
        int top = (getMeasuredHeight() - icon.getMeasuredHeight()) / 2;
        int left = (int) ((float) (0.0F));
        icon.layout(left, top, left + icon.getMeasuredWidth(), top + icon.getMeasuredHeight());

        // The badge starts where the icon ends horizontally; padding enters only the measured
        // size, not these positions.
        int badge_left = (int) ((float) (icon.getMeasuredWidth()));
        int badge_top = (int) ((float) (0.0F));
        badge.layout(badge_left, badge_top, badge_left + badge.getMeasuredWidth(), badge_top + badge.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int countChildren = getChildCount();
        int width = 0;
        int totalHeight = 0;

        // Running height total after the first child and after the last child
        int h0 = 0;
        int h1 = 0;

        for (int i = 0; i < countChildren; i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // Both branches add the child's size the same way and differ only in which snapshot,
            // h0 or h1, records the running height.
            if (i == 0) {
                totalHeight = totalHeight + child.getMeasuredHeight();
                h0 = totalHeight;
                width += child.getMeasuredWidth();
            } else {
                totalHeight = totalHeight + child.getMeasuredHeight();
                h1 = totalHeight;
                width += child.getMeasuredWidth();
            }
        }

        int badge_h = 0;

        // Example: with a 48px icon and a 16px badge, h0 = 48 and h1 = 64, so the badge is 16px
        // and the height becomes 48, the taller of the two. With one child, h1 stays 0, so
        // badge_h = 48 and the height becomes 48.
        if (h1 - h0 < h0) {
            badge_h = h0;
        } else {
            badge_h = h1 - h0;
        }

        int height = badge_h;

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(RelativeLayout.resolveSize(width, widthMeasureSpec), RelativeLayout.resolveSize(height, heightMeasureSpec));
    }

    public void setBadgeVisibility(int v) {
        this.badge.setVisibility(v);
    }

    /**
     * Changes only the icon image; the badge is left as it is.
     */
    public void setImageResource(@DrawableRes int drawableResId) {
        this.icon.setImageResource(drawableResId);
    }
}
