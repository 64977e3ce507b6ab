/*
 * Compound badge view that inflates a layout holding a text view and a background image, then
 * styles them from XML attributes. The constructor reads badge text, colour, visibility and size
 * from the DotTextView styleable and applies them once; the setters afterwards change only the
 * inner TextView.
 */
package com.torlanix.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.main.LayoutIds;
import app.main.StyleableAttrs;
import app.main.ViewIds;

public class DotTextView extends RelativeLayout {
    public TextView textView;
    public android.widget.ImageView back;
    public String showText;
    public int textColor;
    public float textSize;

    public DotTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.sidebar_card_badge_layout, this, true);

        this.textView = view.findViewById(ViewIds.sidebar_card_badge_textview);
        this.back = ((android.widget.ImageView) view.findViewById(ViewIds.sidebar_card_badge_img));

        // Every attribute read must happen before the recycle call below, after which the
        // TypedArray may not be used.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.DotTextView, 0, 0);
        this.showText = typedArray.getString(StyleableAttrs.DotTextView_badge_text);

        // The colour is read only when the attribute is set; otherwise the red fallback is used.
        if (typedArray.hasValue(StyleableAttrs.DotTextView_badge_color)) {
            this.textColor = typedArray.getColor(StyleableAttrs.DotTextView_badge_color, Color.parseColor("#ff2222"));
        } else {
            this.textColor = Color.parseColor("#ff2222");
        }

        boolean isShow = typedArray.getBoolean(StyleableAttrs.DotTextView_badge_isshow, false);
        // The default of 12 is already in pixels, and the size is applied with COMPLEX_UNIT_PX
        // below, so a dimension such as 12sp, converted to pixels here, is not scaled a second
        // time.
        this.textSize = (typedArray.getDimensionPixelSize(StyleableAttrs.DotTextView_badge_textsize, 12));
        typedArray.recycle();

        // Without badge_isshow the image is GONE, so it takes no space in the layout.
        if (isShow) this.back.setVisibility(View.VISIBLE);
        else back.setVisibility(View.GONE);

        this.textView.setText(showText);
        this.textView.setTextColor(textColor);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public TextView getTextView() {
        return this.textView;
    }

    public void setText(String s) {
        textView.setText(s);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * TextView.setTextSize with a bare number uses scaled pixels, so setTextSize(12) gives 12sp,
     * unlike the pixel size the constructor applies.
     */
    public void setTextSize(int textSize) {
        textView.setTextSize(textSize);
    }

    public void setText(CharSequence paramCharSequence) {
        this.textView.setText(paramCharSequence);
    }
}
