/*
 * Copies colour resource ids from R.color into constants of the same names. Each field is only an
 * id. The colour itself is read from resources when the id is resolved, so it can vary with the
 * configuration.
 */
package app.main;

import com.torlanix.R;

/** Colour ids under another name: R's values. */
public final class ColorRes {
    /**
     * The names match R's, so renaming a colour resource means renaming its field here too.
     */
    public static final int bg_point_finished = R.color.bg_point_finished;
    public static final int cart_bg = R.color.cart_bg;
    public static final int cms_color_black_40 = R.color.cms_color_black_40;
    public static final int line_gray = R.color.line_gray;
    public static final int product_red = R.color.product_red;
    public static final int reward_point_number = R.color.reward_point_number;
    public static final int torlanix_bg = R.color.torlanix_bg;
    public static final int white = R.color.white;
    public static final int cms_color_black_20 = R.color.cms_color_black_20;
    public static final int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static final int cms_color_regularRed = R.color.cms_color_regularRed;
    public static final int default_main_theme_color = R.color.default_main_theme_color;
    public static final int cms_color_black = R.color.cms_color_black;
    public static final int bg_body = R.color.bg_body;
    public static final int bg_item_navi = R.color.bg_item_navi;
    public static final int bg_secondary_tag_frame = R.color.bg_secondary_tag_frame;
    public static final int btn_all_share = R.color.btn_all_share;
    public static final int default_main_theme_color_darken = R.color.default_main_theme_color_darken;
    public static final int default_sub_theme_color = R.color.default_sub_theme_color;
    public static final int font_secondary_tag = R.color.font_secondary_tag;
    public static final int cart_button_background = R.color.cart_button_background;
    public static final int shoppingcart_gift_sold_out = R.color.shoppingcart_gift_sold_out;
    public static final int shoppingcart_gift_title = R.color.shoppingcart_gift_title;
    public static final int cms_text_default_color = R.color.cms_text_default_color;
    public static final int cms_color_orange_500 = R.color.cms_color_orange_500;
    /**
     * A colour added to this list needs a matching entry in R.color, or the class does not
     * compile.
     */
    public static final int cms_color_black_735 = R.color.cms_color_black_735;
}
