package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int ok = R.string.ok;
    public static final int notice = R.string.notice;
    public static final int back_in_stock_email_hint = R.string.back_in_stock_email_hint;
    public static final int back_in_stock_management_count = R.string.back_in_stock_management_count;
    public static final int back_in_stock_notification_off = R.string.back_in_stock_notification_off;
    public static final int back_in_stock_open_settings = R.string.back_in_stock_open_settings;
    public static final int fa_back_in_stock_alert = R.string.fa_back_in_stock_alert;
    public static final int fa_back_in_stock_alert_button_default_wording = R.string.fa_back_in_stock_alert_button_default_wording;
    public static final int filter_clear = R.string.filter_clear;
    public static final int filter_find_more = R.string.filter_find_more;
    public static final int filter_keyword_hint = R.string.filter_keyword_hint;
    public static final int filter_selected_count = R.string.filter_selected_count;
    public static final int format_error = R.string.format_error;
    public static final int ga_data_action_delete_favorite = R.string.ga_data_action_delete_favorite;
    public static final int ga_data_category_favorite_trace = R.string.ga_data_category_favorite_trace;
    public static final int goto_management = R.string.goto_management;
    public static final int location_permission_snackbar_allow_position_info = R.string.location_permission_snackbar_allow_position_info;
    public static final int o2o_newlocation_footer_oversea = R.string.o2o_newlocation_footer_oversea;
    public static final int o2o_newlocation_header_left = R.string.o2o_newlocation_header_left;
    public static final int o2o_store_distance_km = R.string.o2o_store_distance_km;
    public static final int over_limit_and_goto_management = R.string.over_limit_and_goto_management;
    public static final int required_input = R.string.required_input;
    public static final int retry_message = R.string.retry_message;
    public static final int reward_can_exchange_lint_text = R.string.reward_can_exchange_lint_text;
    public static final int reward_exchanged = R.string.reward_exchanged;
    public static final int reward_not_exchange_lint_text = R.string.reward_not_exchange_lint_text;
    public static final int rewardpoint_bottom_pointtext = R.string.rewardpoint_bottom_pointtext;
    public static final int rewardpoint_gift_date = R.string.rewardpoint_gift_date;
    public static final int subscribe_back_in_stock_alert = R.string.subscribe_back_in_stock_alert;
    public static final int tag_category_count = R.string.tag_category_count;
    public static final int tag_category_switch_view = R.string.tag_category_switch_view;
    public static final int trace_tab_back_in_stock = R.string.trace_tab_back_in_stock;
    public static final int trace_tab_favorites = R.string.trace_tab_favorites;
    public static final int brand_empty = R.string.brand_empty;
    public static final int brand_filter = R.string.brand_filter;
    public static final int brand_invalid = R.string.brand_invalid;
    public static final int brand_list_end = R.string.brand_list_end;
    public static final int brand_menu = R.string.brand_menu;
    public static final int brand_share = R.string.brand_share;
}
