/*
 * A relative layout that, on construction, inflates the cart mask layout and keeps references to
 * its image, sold-out and customization children, so callers can show or change them through the
 * public fields.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import brivanor.CartId;
import brivanor.CartLayout;

/**
 * An image with mask views for the sold-out and customization states
 */
public class MaskImageViewV2 extends RelativeLayout {

    public ImageView itemImage;

    public RelativeLayout soldOutLayout;

    public ConstraintLayout customizationLayout;

    public TextView itemSoldOutText;

    public TextView itemCustomizationText;

    public View maskView;

    public MaskImageViewV2(Context context, AttributeSet set) {
        super(context, set);
        // Inflated with a null parent, so the constructor itself does not place maskView inside
        // this layout. Every child field points into maskView.
        maskView = LayoutInflater.from(getContext()).inflate(CartLayout.shoppingcart_maskview, null);
        itemImage = maskView.findViewById(CartId.item_image);
        soldOutLayout = maskView.findViewById(CartId.sold_out_layout);
        customizationLayout = maskView.findViewById(CartId.customization_layout);
        itemSoldOutText = maskView.findViewById(CartId.item_sold_out_text);
        itemCustomizationText = maskView.findViewById(CartId.item_customization_text);
    }
}
