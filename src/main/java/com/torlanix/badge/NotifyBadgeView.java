/*
 * Badge-on-icon view that inflates a layout with a message icon and a text badge and lays them out
 * itself. onMeasure sizes the view to hold all children stacked in both directions, and onLayout
 * centres the icon and places the badge on the icon's upper-right edge. The icon's image and
 * circle background are set once in the constructor.
 */
package com.torlanix.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.DrawableRes2;
import app.main.LayoutIds;
import app.main.ViewIds;

import app.util.DimensionUtils;

public class NotifyBadgeView extends RelativeLayout {
    public ImageView icon;
    public TextView badge;

    public NotifyBadgeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.sidebar_card_badge_img_layout, this, true);

        this.icon = view.findViewById(ViewIds.sidebar_card_badge_img_imgview);
        this.badge = view.findViewById(ViewIds.sidebar_card_badge_txt_badge);

        this.icon.setImageResource(DrawableRes2.ic_btn_sidebar_message);
        this.icon.setBackgroundResource(DrawableRes2.sidebar_message_circle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are taken by position, so the inflated layout must put the icon first and the
        // badge second or these casts fail.
        ImageView icon = (ImageView) getChildAt(0);
        TextView badge = (TextView) getChildAt(1);

        int top = (getMeasuredHeight() - icon.getMeasuredHeight()) / 2;
        int left = (getMeasuredWidth() - icon.getMeasuredWidth()) / 2;
        icon.layout(left, top, left + icon.getMeasuredWidth(), top + icon.getMeasuredHeight());

        float paddingLeft = (getMeasuredWidth() - icon.getMeasuredWidth()) / 2;
        float paddingTop = (getMeasuredHeight() - icon.getMeasuredHeight()) / 2;

        int dp = 1;
        int padding = (int) DimensionUtils.dpToPx(dp, getResources().getDisplayMetrics());

        // Centre the badge on the icon's circle at its upper-right 45-degree point
        double back = icon.getMeasuredWidth() / 2;
        // Halving is integer division before conversion, so a 47px icon gives 23. Example: a 60px
        // square view, 48px icon, 16px badge and 1px padding give back 24, r1 about 32.97 and r2
        // about 8.03.
        double r1 = back + back / Math.pow(2, 0.5) - badge.getMeasuredWidth() / 2;
        float r2 = (float) (back - back / Math.pow(2, 0.5) - badge.getMeasuredHeight() / 2 + padding + paddingTop);

        // Continuing the example, l_left is 37 and r_right, which holds the badge's top edge, is
        // 8, so the badge spans 37 to 53 across and 8 to 24 down.
        int l_left = (int) (float) (r1 - padding + paddingLeft);
        int r_right = (int) r2;
        badge.layout(l_left, r_right, l_left + badge.getMeasuredWidth(),
                r_right + badge.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int countChildren = getChildCount();
        int width = 0, height = 0;

        // Each child is measured again and its size added to both totals, so a 48px icon and a
        // 16px badge ask for 64 by 64 before padding; resolveSize keeps this within the parent's
        // limits.
        for (int i = 0; i < countChildren; i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width += child.getMeasuredWidth();
            height += child.getMeasuredHeight();
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(RelativeLayout.resolveSize(width, widthMeasureSpec), RelativeLayout.resolveSize(height, heightMeasureSpec));
    }

    public void setBadgeVisibility(int v) {
        this.badge.setVisibility(v);
    }
}
