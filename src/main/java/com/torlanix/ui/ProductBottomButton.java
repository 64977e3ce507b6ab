/*
 * The product page's buy bar, inflated from a layout into this LinearLayout. Its four click
 * targets each get a ProductButtonClickListener tagged 0 (single), 1 (left), 2 (cart) or 3
 * (right). SaleButton turns a sale page's status and sold-out action into its enabled state and
 * label. setIsHiddenSalePage swaps the two-button row for the single button and applies
 * salePageWrapper to that button only if the wrapper is already set, so setting the wrapper first
 * matters.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.main.LayoutIds;
import app.cms.SoldOutActionType;
import app.main.StringRes;
import app.main.StringRes2;
import app.main.ViewIds;
import app.status.SalePageStatus;
import app.util.EnumUtils;
import jalnolia.ProductButtonClickListener;

/**
 * The product page's buy bar: the shopping cart icon, add to cart (left) and buy now (right). A
 * hidden sale page shows only the single buy button.
 */
public class ProductBottomButton extends LinearLayout {

    public interface Listener {
        void onButtonClick();

        void onLeftButtonClick(View view);

        void onRightButtonClick(View view);
    }

    public interface OnBuyClickListener {
        void onBuyClick(boolean isBuyNow);
    }

    /**
     * A buy button that follows its sale page's status: a page that can't be bought disables it, but a sold-out page
     * with back-in-stock alerts offers the alert.
     */
    public static class SaleButton extends AppCompatButton {
        public SalePageWrapper salePageWrapper;
        public SalePageRegularOrder salePageRegularOrder;
        /**
         * Holds the button's text as first set, normally from the layout, so a page that becomes
         * buyable again can get it back after a status label replaced it.
         */
        private CharSequence label;

        public SaleButton(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setSalePageWrapper(SalePageWrapper wrapper) {
            salePageWrapper = wrapper;
            // Captured only on the first call, before any status text overwrites it; otherwise a
            // later call would save a status label as the original.
            if (label == null) {
                label = getText();
            }
            SalePageStatus status = EnumUtils.fromValue(wrapper.statusDef, SalePageStatus.values());
            boolean buyable = status == SalePageStatus.Normal;
            // The alert applies only to a sold-out page whose soldOutActionType matches
            // BACK_IN_STOCK_ALERT's value, ignoring case. A null soldOutActionType makes
            // equalsIgnoreCase return false.
            boolean alert = status == SalePageStatus.SoldOut
                    && SoldOutActionType.BACK_IN_STOCK_ALERT.getValue().equalsIgnoreCase(wrapper.soldOutActionType);
            // For example, SoldOut with the alert action enables the button, while SoldOut without
            // it disables the button.
            setEnabled(buyable || alert);
            // The label is picked in order: the alert wording, then sold out, then not available
            // for any other non-Normal status, else the saved label.
            if (alert) {
                setText(StringRes2.fa_back_in_stock_alert_button_default_wording);
            } else if (status == SalePageStatus.SoldOut) {
                setText(StringRes.btn_label_soldout);
            } else if (!buyable) {
                setText(StringRes.salepage_not_available);
            } else {
                setText(label);
            }
        }

        public void setSalePageRegularOrder(SalePageRegularOrder order) {
            // Only stored; it changes neither the enabled state nor the text.
            salePageRegularOrder = order;
        }
    }

    public Listener listener;
    public SalePageWrapper salePageWrapper;
    public final SaleButton primaryButton;
    public final SaleButton secondaryButton;
    public final SaleButton singleButton;
    public final View cartButton;
    private boolean isShare;

    public ProductBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout's views as children of this bar so that the findViewById calls below
        // find them. The left, right and single views must be SaleButtons, or the assignments
        // throw ClassCastException.
        LayoutInflater.from(context).inflate(LayoutIds.layout_product_bottom_bar, this, true);
        cartButton = findViewById(ViewIds.product_bottom_bar_cart);
        primaryButton = findViewById(ViewIds.product_bottom_bar_left);
        secondaryButton = findViewById(ViewIds.product_bottom_bar_right);
        singleButton = findViewById(ViewIds.product_bottom_bar_single);
        singleButton.setOnClickListener(new ProductButtonClickListener(this, 0));
        primaryButton.setOnClickListener(new ProductButtonClickListener(this, 1));
        cartButton.setOnClickListener(new ProductButtonClickListener(this, 2));
        secondaryButton.setOnClickListener(new ProductButtonClickListener(this, 3));
    }

    public void setIsHiddenSalePage(boolean isHidden) {
        primaryButton.setVisibility(isHidden ? GONE : VISIBLE);
        secondaryButton.setVisibility(isHidden ? GONE : VISIBLE);
        singleButton.setVisibility(isHidden ? VISIBLE : GONE);
        // Without a wrapper yet, the single button keeps its current label and enabled state.
        if (isHidden && salePageWrapper != null) {
            singleButton.setSalePageWrapper(salePageWrapper);
        }
    }

    /** A shared page's bar keeps the cart icon out of the way. */
    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
        // Only the cart icon's visibility changes; the buy buttons are left as they are.
        cartButton.setVisibility(isShare ? GONE : VISIBLE);
    }

    public void hide() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
