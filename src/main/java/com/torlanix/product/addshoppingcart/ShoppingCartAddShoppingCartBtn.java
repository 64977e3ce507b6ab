/*
 * A button whose tap reports the sale page and regular order it was last bound with. Each bind
 * call replaces the click listener, so a tap reports only the latest arguments.
 */
package com.torlanix.product.addshoppingcart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

/** The one "add to cart" button of a product page opened from the shopping cart. */
public class ShoppingCartAddShoppingCartBtn extends AppCompatButton {

    public interface Listener {
        void onAddShoppingCart(SalePageWrapper salePageWrapper, SalePageRegularOrder regularOrder);
    }

    public ShoppingCartAddShoppingCartBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(SalePageWrapper salePageWrapper, SalePageRegularOrder regularOrder, Listener listener) {
        setOnClickListener(v -> {
            // The listener is checked at tap time, so binding with a null listener still installs
            // a click handler, and that handler ignores taps.
            if (listener != null) {
                listener.onAddShoppingCart(salePageWrapper, regularOrder);
            }
        });
    }
}
