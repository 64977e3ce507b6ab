package app.main;

import com.torlanix.R;

/** Layout ids under another name: R's values. */
public final class LayoutIds {
    public static final int setting_item_checkbox_preference = R.layout.setting_item_checkbox_preference;
    public static final int setting_item_divider = R.layout.setting_item_divider;
    public static final int setting_item_email_lang = R.layout.setting_item_email_lang;
    public static final int setting_item_function_single_line = R.layout.setting_item_function_single_line;
    public static final int setting_item_function_two_line = R.layout.setting_item_function_two_line;
    public static final int setting_item_section = R.layout.setting_item_section;
    public static final int member_loyalty_point_expire_date_viewholder = R.layout.member_loyalty_point_expire_date_viewholder;
    public static final int member_loyalty_point_transaction_footer = R.layout.member_loyalty_point_transaction_footer;
    public static final int member_loyalty_point_transaction_viewholder = R.layout.member_loyalty_point_transaction_viewholder;
    public static final int view_pull_to_refresh_recycler_view = R.layout.view_pull_to_refresh_recycler_view;
    public static final int reward_gift_detail_list_item = R.layout.reward_gift_detail_list_item;
    public static final int reward_gift_top_item = R.layout.reward_gift_top_item;
    public static final int reward_my_point_bottom_text_item = R.layout.reward_my_point_bottom_text_item;
    public static final int reward_my_point_top_item = R.layout.reward_my_point_top_item;
    public static final int reward_point_recycleview_layout = R.layout.reward_point_recycleview_layout;
    public static final int brivanor_custom_item = R.layout.brivanor_custom_item;
    public static final int brivanor_custom_recyclerview_footer = R.layout.brivanor_custom_recyclerview_footer;
    public static final int member_custom_info_view = R.layout.member_custom_info_view;
    public static final int member_custom_list_item = R.layout.member_custom_list_item;
    public static final int open_card_gift_dialog = R.layout.open_card_gift_dialog;
    public static final int invite_code_record_page = R.layout.invite_code_record_page;
}
