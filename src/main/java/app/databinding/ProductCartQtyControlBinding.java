/*
 * Inflates the cart quantity control, a LinearLayout holding minus, quantity and plus text views,
 * and keeps them as final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.main.LayoutIds;
import app.main.ViewIds;

public final class ProductCartQtyControlBinding {
    public final LinearLayout rootView;
    public final TextView minusButton;
    public final TextView qtyText;
    public final TextView plusButton;

    private ProductCartQtyControlBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.minusButton = rootView.findViewById(ViewIds.product_cart_qty_minus);
        this.qtyText = rootView.findViewById(ViewIds.product_cart_qty_text);
        this.plusButton = rootView.findViewById(ViewIds.product_cart_qty_plus);
    }

    public View getRoot() {
        return rootView;
    }

    public static ProductCartQtyControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false always returns the layout's own root, so the cast and the
        // lookups see the control itself; attaching is done afterwards.
        View root = inflater.inflate(LayoutIds.product_cart_qty_control, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this call throw.
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        return new ProductCartQtyControlBinding((LinearLayout) root);
    }
}
