/*
 * Renders a vertical list of sale-page gifts, one inflated row per gift, with the title styled by
 * how many units remain. setupGiftView clears earlier rows first, so it can be called again with
 * new data without rows piling up.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import brivanor.CartId;
import brivanor.CartLayout;
import brivanor.CartString;

import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;

import java.util.List;

import app.main.ColorRes;

public class ShoppingCartSalePageGiftViewV2 extends LinearLayout {

    public ShoppingCartSalePageGiftViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    @SuppressLint("SetTextI18n")
    public void setupGiftView(List<SalePageGiftList> list) {
        this.removeAllViews();
        // An empty list leaves the view empty. A null list throws NullPointerException here, after
        // the old rows are already removed.
        for (SalePageGiftList gift: list) {
            View giftView = LayoutInflater.from(getContext()).inflate(CartLayout.shoppingcart_gift_view_layout, null);
            TextView itemGiftTitle = giftView.findViewById(CartId.item_gift_title);
            TextView itemGiftText = giftView.findViewById(CartId.shopping_cart_gift_text);

            // Three cases by selling quantity. 0 gives title and text the sold-out color and puts
            // the sold-out label before the title. Any other value below 10, e.g. 3, puts the
            // quantity string formatted with "3" before the title. 10 or more shows the title
            // alone. The body text color changes only in the sold-out case, but each row is
            // freshly inflated, so no earlier color carries over.
            if (gift.getSellingQty() == 0) {
                itemGiftTitle.setTextColor(giftView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_sold_out));
                itemGiftText.setTextColor(giftView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_sold_out));
                itemGiftTitle.setText(TextUtils.concat(giftView.getContext().getString(CartString.shoppingcart_gift_sold_out), gift.getTitle()));
            } else if (gift.getSellingQty() < 10) {
                itemGiftTitle.setTextColor(giftView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_title));
                itemGiftTitle.setText(
                        android.support.v4.media.StringBuilders.startingWith(this.getContext().getString(CartString.shoppingcart_gift_selling_qty, String.valueOf(gift.getSellingQty()))).append(gift.getTitle()).toString());
            } else {
                itemGiftTitle.setTextColor(giftView.getContext().getResources().getColor(ColorRes.shoppingcart_gift_title));
                itemGiftTitle.setText(gift.getTitle());
            }

            addView(giftView);
        }
    }
}
