/*
 * Fills a row's title and value according to the class of the bound element. The promotions row
 * shows a count, the spec row shows the chosen spec, and the other row classes show only a label.
 */
package com.torlanix.product.firstscreen;

import android.view.View;
import android.widget.TextView;

import app.main.StringRes2;
import app.main.ViewIds;
import app.product.model.ProductActivityValue;
import app.product.model.ProductFlagValue;
import app.product.model.ProductStoreStockValue;
import app.product.model.ProductToggleValue;
import app.ui.adapter.ItemViewHolder;
import productspec.ProductSpecValue;

/** A one-line row of the first screen: promotions, spec, add to cart, store stock, or "more details". */
public class ProductValueViewHolder extends ItemViewHolder {
    private final TextView title;
    private final TextView value;

    public ProductValueViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(ViewIds.viewholder_product_value_title);
        value = itemView.findViewById(ViewIds.viewholder_product_value_text);
    }

    @Override
    public void bind(Object element, int position) {
        // Stays empty for the add to cart, store stock and more details rows.
        String text = "";
        int label;
        if (element instanceof ProductActivityValue) {
            label = StringRes2.product_promotions;
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so a count of 1 gives the singular text with 1 in it.
            text = itemView.getResources().getQuantityString(StringRes2.product_promotion_count,
                    ((ProductActivityValue) element).getCount(), ((ProductActivityValue) element).getCount());
        } else if (element instanceof ProductSpecValue) {
            label = StringRes2.product_spec;
            String spec = ((ProductSpecValue) element).spec;
            // A null spec, before one is chosen, shows the choose prompt instead.
            text = spec == null ? itemView.getContext().getString(StringRes2.product_spec_choose) : spec;
        } else if (element instanceof ProductToggleValue) {
            label = StringRes2.product_add_to_cart;
        } else if (element instanceof ProductStoreStockValue) {
            label = StringRes2.product_store_stock;
        } else if (element instanceof ProductFlagValue) {
            label = StringRes2.product_more_details;
        } else {
            // Any other class fails at once, with the exception naming that class.
            throw new ClassCastException(element.getClass().getName());
        }
        title.setText(label);
        value.setText(text);
    }
}
