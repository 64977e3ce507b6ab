/*
 * Bottom order-area frame that inflates its layout and forwards sale-page data to up to two
 * optional children: a product bottom button pair and an add-to-cart button. Both fields start
 * null, and the constructor does not assign them. Each method therefore acts only on a field that
 * has been set and skips the rest.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;

import app.main.LayoutIds;

/**
 * 下單區使用元件
 */
public class ProductPageBottomButton extends FrameLayout {

    @Nullable
    public ProductBottomButton productBottomButton;
    @Nullable
    public ShoppingCartAddShoppingCartBtn shoppingCartAddShoppingCartBtn;

    public ProductPageBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_bottom_button, this, true);
    }

    /**
     * 設定商品資料
     * @param salePageWrapper 商品資料
     * @param salePageRegularOrder 訂貨週期
     */
    public void bindSalePage(SalePageWrapper salePageWrapper, @Nullable SalePageRegularOrder salePageRegularOrder, ShoppingCartAddShoppingCartBtn.Listener listener) {
        // The same wrapper and regular-order period go to both the primary and secondary buttons,
        // and the wrapper is also stored on the parent button. salePageRegularOrder may be null.
        if (productBottomButton != null) {
            productBottomButton.primaryButton.setSalePageWrapper(salePageWrapper);
            productBottomButton.primaryButton.setSalePageRegularOrder(salePageRegularOrder);
            productBottomButton.secondaryButton.setSalePageWrapper(salePageWrapper);
            productBottomButton.secondaryButton.setSalePageRegularOrder(salePageRegularOrder);
            productBottomButton.salePageWrapper = salePageWrapper;
        }
        if (shoppingCartAddShoppingCartBtn != null) {
            // Only the add-to-cart button receives the listener.
            shoppingCartAddShoppingCartBtn.bind(salePageWrapper, salePageRegularOrder, listener);
        }
    }

    /**
     * The hidden and shared flags reach only productBottomButton, and the add-to-cart button is
     * left unchanged.
     */
    public void setIsHiddenSalePage(boolean isSalePageHidden) {
        if (productBottomButton != null) {
            productBottomButton.setIsHiddenSalePage(isSalePageHidden);
        }
    }

    public void setIsShared(boolean isShared) {
        if (productBottomButton != null) {
            productBottomButton.setIsShare(isShared);
        }
    }
}
