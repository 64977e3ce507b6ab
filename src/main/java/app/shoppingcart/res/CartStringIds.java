/*
 * Re-exports the sale page quantity string id of app.main's R as a constant.
 */
package app.shoppingcart.res;

import app.main.R;

public final class CartStringIds {
    public static final int shoppingcart_salepage_qty = R.string.shoppingcart_salepage_qty;
}
