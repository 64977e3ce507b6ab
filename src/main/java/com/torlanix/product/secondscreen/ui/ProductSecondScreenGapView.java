/*
 * A spacer view that inflates its layout, paints the body background color and shows or hides its
 * label from one styleable boolean read once at construction. The label is hidden with INVISIBLE
 * rather than GONE, so it keeps its layout space either way.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.main.StyleableAttrs;
import app.main.ColorRes;

public class ProductSecondScreenGapView extends FrameLayout {

    public TextView label;
    public boolean showText = true;

    public ProductSecondScreenGapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(this.getContext()).inflate(LayoutIds.layout_product_second_screen_gap, this, true);

        label = findViewById(ViewIds.layout_second_gap_label);

        setBackgroundColor(ProductSecondScreenGapView.this.getContext().getResources().getColor(ColorRes.bg_body));

        // attrs is null when the view is built in code; showText then keeps its default of true.
        if (attrs != null) {
            TypedArray ta = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.NyProductGapView);
            // The current field value is the fallback, so a layout that omits the attribute leaves
            // the text shown.
            this.showText = ta.getBoolean(StyleableAttrs.NyProductGapView_npgShowText, this.showText);
            // recycle hands the TypedArray back for reuse; it must not be read after this call.
            ta.recycle();
        }

        if (showText) {
            this.label.setVisibility(View.VISIBLE);
        } else {
            this.label.setVisibility(View.INVISIBLE);
        }
    }
}
