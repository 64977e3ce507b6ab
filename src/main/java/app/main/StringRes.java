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
/** Resource ids under the names the code reads them by. */
    public static final int alert_system_busy = R.string.alert_system_busy;
    public static final int brivanor_setting_registration_open_card_negative_btn_text = R.string.brivanor_setting_registration_open_card_negative_btn_text;
    public static final int brivanor_setting_registration_open_card_positive_btn_text = R.string.brivanor_setting_registration_open_card_positive_btn_text;
    public static final int brivanor_setting_registration_open_card_title = R.string.brivanor_setting_registration_open_card_title;
    public static final int forget_member_card_verify_code_by_voice_limit_popup_message = R.string.forget_member_card_verify_code_by_voice_limit_popup_message;
    public static final int forget_member_card_verify_code_by_voice_limit_popup_title = R.string.forget_member_card_verify_code_by_voice_limit_popup_title;
    public static final int forget_member_card_verify_code_limit_popup_message = R.string.forget_member_card_verify_code_limit_popup_message;
    public static final int forget_member_card_verify_code_limit_popup_title = R.string.forget_member_card_verify_code_limit_popup_title;
    public static final int forget_member_card_verify_code_not_receive_count_down = R.string.forget_member_card_verify_code_not_receive_count_down;
    public static final int forget_member_card_verify_code_sent = R.string.forget_member_card_verify_code_sent;
    public static final int gift_total_price = R.string.gift_total_price;
    public static final int fa_old_banner = R.string.fa_old_banner;
    public static final int fa_old_blog_official = R.string.fa_old_blog_official;
    public static final int fa_old_hotspot_a_ad = R.string.fa_old_hotspot_a_ad;
    public static final int fa_old_hotspot_a_text = R.string.fa_old_hotspot_a_text;
    public static final int fa_old_hotspot_b_ad = R.string.fa_old_hotspot_b_ad;
    public static final int fa_old_hotspot_b_text = R.string.fa_old_hotspot_b_text;
    public static final int fa_old_hotspot_c_ad = R.string.fa_old_hotspot_c_ad;
    public static final int fa_old_hotspot_c_text = R.string.fa_old_hotspot_c_text;
    public static final int fa_old_hotspot_d_ad = R.string.fa_old_hotspot_d_ad;
    public static final int fa_old_hotspot_d_text = R.string.fa_old_hotspot_d_text;
    public static final int fa_old_rcmd_official = R.string.fa_old_rcmd_official;
    public static final int fa_old_sp_theme_a_ad = R.string.fa_old_sp_theme_a_ad;
    public static final int fa_old_sp_theme_a_pd = R.string.fa_old_sp_theme_a_pd;
    public static final int fa_old_sp_theme_b_ad = R.string.fa_old_sp_theme_b_ad;
    public static final int fa_old_sp_theme_b_pd = R.string.fa_old_sp_theme_b_pd;
    public static final int fa_old_sp_theme_c_ad = R.string.fa_old_sp_theme_c_ad;
    public static final int fa_old_sp_theme_c_pd = R.string.fa_old_sp_theme_c_pd;
    public static final int fa_old_sp_theme_d_ad = R.string.fa_old_sp_theme_d_ad;
    public static final int fa_old_sp_theme_d_pd = R.string.fa_old_sp_theme_d_pd;
    public static final int fa_tag_module = R.string.fa_tag_module;
    public static final int ga_label_sp_banner = R.string.ga_label_sp_banner;
    public static final int ga_label_sp_blog_official = R.string.ga_label_sp_blog_official;
    public static final int ga_label_sp_empty = R.string.ga_label_sp_empty;
    public static final int ga_label_sp_hotspot_ad = R.string.ga_label_sp_hotspot_ad;
    public static final int ga_label_sp_hotspot_text = R.string.ga_label_sp_hotspot_text;
    public static final int ga_label_sp_rcmd_cat_official = R.string.ga_label_sp_rcmd_cat_official;
    public static final int ga_label_sp_theme_ad = R.string.ga_label_sp_theme_ad;
    public static final int ga_label_sp_theme_pd = R.string.ga_label_sp_theme_pd;
    public static final int icon_cart = R.string.icon_cart;
    public static final int product_cart_qty_control_over_selling_qty_message = R.string.product_cart_qty_control_over_selling_qty_message;
    public static final int share_to_buy_dialog_title = R.string.share_to_buy_dialog_title;
}
