/*
 * A small tag label that inflates a text view, pads it by 4 dp on every side and styles it in one
 * of two ways. When CMS colors are enabled, the theme manager styles the text view. Otherwise the
 * view gets a white-filled rectangle with 2 dp corners, a 1 dp frame stroke and the secondary tag
 * text color, each default passed through the theme's tag resolvers first. The setText overloads
 * forward either text or a string resource id.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import theme.ThemeManager;
import app.util.DimensionUtils;

import clicks.DpUtils;
import app.cms.CmsPreferences;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.main.ColorRes;

public class ProductSmallTagView extends FrameLayout {

    public TextView textView;

    public ProductSmallTagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a parent and no attach flag attaches the views to this frame and returns
        // this frame, so the lookup below searches the inflated children.
        View view = inflater.inflate(LayoutIds.layout_product_small_tag_textview, this);
        textView = view.findViewById(
                ViewIds.layout_product_small_tag_textview_textview);
        // Three sides are converted with DpUtils and the bottom with DimensionUtils, all from the
        // same 4 dp value.
        textView.setPadding(DpUtils.dpToPx(context, 4),
                DpUtils.dpToPx(context, 4),
                DpUtils.dpToPx(context, 4),
                DimensionUtils.toPixels(4.0F, context.getResources().getDisplayMetrics()));
        if (CmsPreferences.getInstance().isCmsColorEnabled() == true) {
            ThemeManager.getInstance().applyTagStyle(textView);
        } else {
            GradientDrawable shape = new GradientDrawable();
            // The stroke is 1 dp converted to pixels. The frame color and the white fill each pass
            // through resolveTagColor before use.
            shape.setStroke(DpUtils.dpToPx(context, 1), ThemeManager.getInstance().resolveTagColor(context.getResources().getColor(ColorRes.bg_secondary_tag_frame)));
            shape.setColor(ThemeManager.getInstance().resolveTagColor(Color.WHITE));
            shape.setCornerRadius(DimensionUtils.toPixels(2, context.getResources().getDisplayMetrics()));
            textView.setTextColor(ThemeManager.getInstance().resolveTagTextColor(context.getResources().getColor(ColorRes.font_secondary_tag)));
            // Text color and the drawable are set only in this branch; the CMS branch leaves both
            // to applyTagStyle.
            textView.setBackground(shape);
        }
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public void setText(@StringRes int text) {
        this.textView.setText(text);
    }
}
