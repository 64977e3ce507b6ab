/*
 * Inflates the shopping price hint layout and keeps its price text, go-to-cart group and
 * quick-checkout layout, the last two as plain Views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.main.LayoutIds;
import app.main.ViewIds;

public final class ShoppingPriceHintLayoutBinding {
    public final View rootView;
    public final TextView serviceShoppingPrice;
    public final View goToCartGroup;
    public final View quickCheckoutLayout;

    private ShoppingPriceHintLayoutBinding(View rootView) {
        this.rootView = rootView;
        this.serviceShoppingPrice = rootView.findViewById(ViewIds.service_shopping_price);
        this.goToCartGroup = rootView.findViewById(ViewIds.go_to_cart_group);
        this.quickCheckoutLayout = rootView.findViewById(ViewIds.quick_checkout_layout);
    }

    public View getRoot() {
        return rootView;
    }

    public static ShoppingPriceHintLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns the parent, so the three lookups search
        // the parent's tree and rootView is the parent, not the hint layout.
        return new ShoppingPriceHintLayoutBinding(inflater.inflate(LayoutIds.shopping_price_hint_layout, parent, attachToParent));
    }
}
