package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes {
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
    public static final int ga_member = R.string.ga_member;
    public static final int ga_member_cytero = R.string.ga_member_cytero;
    public static final int ga_member_history = R.string.ga_member_history;
    public static final int ga_member_notify = R.string.ga_member_notify;
    public static final int ga_ui_action = R.string.ga_ui_action;
    public static final int member_card_point_value = R.string.member_card_point_value;
    public static final int member_stamp_point_unit = R.string.member_stamp_point_unit;
    public static final int add_cart_success = R.string.add_cart_success;
    public static final int btn_label_soldout = R.string.btn_label_soldout;
    public static final int ga_addshoppingcart_immediately_label = R.string.ga_addshoppingcart_immediately_label;
    public static final int ga_addshoppingcart_label = R.string.ga_addshoppingcart_label;
    public static final int ga_addshoppingcart_nosku_action = R.string.ga_addshoppingcart_nosku_action;
    public static final int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static final int salepage_error_message = R.string.salepage_error_message;
    public static final int salepage_not_available = R.string.salepage_not_available;
    public static final int salepage_not_start = R.string.salepage_not_start;
    public static final int sidebar_currency = R.string.sidebar_currency;
    public static final int sidebar_language = R.string.sidebar_language;
    public static final int ok = R.string.ok;
}
