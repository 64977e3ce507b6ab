package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes {
    public static final int add_cart_success = R.string.add_cart_success;
    public static final int btn_label_soldout = R.string.btn_label_soldout;
    public static final int ga_addshoppingcart_immediately_label = R.string.ga_addshoppingcart_immediately_label;
    public static final int ga_addshoppingcart_label = R.string.ga_addshoppingcart_label;
    public static final int ga_addshoppingcart_nosku_action = R.string.ga_addshoppingcart_nosku_action;
    public static final int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static final int salepage_error_message = R.string.salepage_error_message;
    public static final int salepage_not_available = R.string.salepage_not_available;
    public static final int salepage_not_start = R.string.salepage_not_start;
    public static final int gift_total_price = R.string.gift_total_price;
}
