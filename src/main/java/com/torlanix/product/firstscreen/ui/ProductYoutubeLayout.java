/*
 * Inflates its own layout into this frame and, outside the layout editor, themes its single text
 * view. The text color and a state-list icon built from the audio icon both take the theme color,
 * and the frame background comes from the theme manager. Callers reach the label through the
 * public field.
 */
package com.torlanix.product.firstscreen.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import theme.ThemeManager;
import theme.DrawableUtils;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.main.StringRes2;

public class ProductYoutubeLayout extends FrameLayout {

    public TextView textView;

    public ProductYoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(LayoutIds.layout_product_youtube, this, true);

        // In the layout editor the whole block is skipped, so textView stays null there and no
        // theme lookups run.
        if (!this.isInEditMode()) {
            this.textView = this.findViewById(ViewIds.layout_product_youtube_textview);
            this.textView.setTextColor(ThemeManager.getInstance().getThemeColor());

            StateListDrawable drawable = DrawableUtils.createStateListDrawable(this.getContext(), StringRes2.icon_audio,
                    ThemeManager.getInstance().getThemeColor());
            // Intrinsic bounds size the icon from its own dimensions; passing null for top, right
            // and bottom leaves a single icon to the left of the text.
            this.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            ProductYoutubeLayout.this.setBackground(
                    ThemeManager.getInstance().getBackgroundDrawable(this.getContext()));
        }
    }
}
