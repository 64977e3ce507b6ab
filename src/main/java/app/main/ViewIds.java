package app.main;

import com.torlanix.R;

/** View ids under another name: R's values. */
public final class ViewIds {
    public static final int setting_item_checkbox = R.id.setting_item_checkbox;
    public static final int setting_item_divider_title = R.id.setting_item_divider_title;
    public static final int setting_item_email_lang_title = R.id.setting_item_email_lang_title;
    public static final int setting_item_imageview = R.id.setting_item_imageview;
    public static final int setting_item_summary_textview = R.id.setting_item_summary_textview;
    public static final int setting_item_title_textview = R.id.setting_item_title_textview;
    public static final int member_loyalty_point_empty_image = R.id.member_loyalty_point_empty_image;
    public static final int member_loyalty_point_empty_text = R.id.member_loyalty_point_empty_text;
    public static final int member_loyalty_point_expire_date = R.id.member_loyalty_point_expire_date;
    public static final int member_loyalty_point_expire_date_points = R.id.member_loyalty_point_expire_date_points;
    public static final int member_loyalty_point_transaction_date = R.id.member_loyalty_point_transaction_date;
    public static final int member_loyalty_point_transaction_description = R.id.member_loyalty_point_transaction_description;
    public static final int member_loyalty_point_transaction_point = R.id.member_loyalty_point_transaction_point;
    public static final int mlpev_pull_to_refresh_empty_view = R.id.mlpev_pull_to_refresh_empty_view;
    public static final int rv_pull_to_refresh = R.id.rv_pull_to_refresh;
    public static final int srl_pull_to_refresh = R.id.srl_pull_to_refresh;
    public static final int activity_time = R.id.activity_time;
    public static final int activity_time_name = R.id.activity_time_name;
    public static final int bottom_text_layout = R.id.bottom_text_layout;
    public static final int exchange_time = R.id.exchange_time;
    public static final int reward_can_exchange_text = R.id.reward_can_exchange_text;
    public static final int reward_exchange_text = R.id.reward_exchange_text;
    public static final int reward_list_item_disable_mask = R.id.reward_list_item_disable_mask;
    public static final int reward_list_item_pic = R.id.reward_list_item_pic;
    public static final int reward_name_item_title = R.id.reward_name_item_title;
    public static final int rewardpoint_number = R.id.rewardpoint_number;
}
