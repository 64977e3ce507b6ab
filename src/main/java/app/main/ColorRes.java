package app.main;

import com.torlanix.R;

/** Colour ids under another name: R's values. */
public final class ColorRes {
    public static final int cart_button_background = R.color.cart_button_background;
    public static final int cms_color_black = R.color.cms_color_black;
    public static final int cms_color_black_40 = R.color.cms_color_black_40;
    public static final int cms_color_regularRed = R.color.cms_color_regularRed;
    public static final int shoppingcart_gift_sold_out = R.color.shoppingcart_gift_sold_out;
    public static final int shoppingcart_gift_title = R.color.shoppingcart_gift_title;
}
