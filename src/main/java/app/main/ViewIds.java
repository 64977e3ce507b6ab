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
}
