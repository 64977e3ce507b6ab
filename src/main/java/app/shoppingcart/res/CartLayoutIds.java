/*
 * Re-exports the reach-quantity header layout id of app.main's R as a constant.
 */
package app.shoppingcart.res;

import app.main.R;

public final class CartLayoutIds {
    public static final int shoppingcart_reachqty_head_item = R.layout.shoppingcart_reachqty_head_item;
}
