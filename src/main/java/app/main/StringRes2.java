package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int ok = R.string.ok;
    public static final int notice = R.string.notice;
    public static final int product_email = R.string.product_email;
    public static final int product_notification = R.string.product_notification;
    public static final int product_notification_wording = R.string.product_notification_wording;
    public static final int referee = R.string.referee;
    public static final int setting_3rd_party_sorfware_notice = R.string.setting_3rd_party_sorfware_notice;
    public static final int setting_clear_temp_title = R.string.setting_clear_temp_title;
    public static final int setting_cytero_msg = R.string.setting_cytero_msg;
    public static final int setting_cytero_title = R.string.setting_cytero_title;
    public static final int setting_email_lang_notify_title = R.string.setting_email_lang_notify_title;
    public static final int setting_email_notify_title = R.string.setting_email_notify_title;
    public static final int setting_email_promotion_title = R.string.setting_email_promotion_title;
    public static final int setting_email_trades_order_title = R.string.setting_email_trades_order_title;
    public static final int setting_notify_title = R.string.setting_notify_title;
    public static final int setting_other_title = R.string.setting_other_title;
    public static final int setting_privacy_announcement = R.string.setting_privacy_announcement;
    public static final int setting_promotion_msg = R.string.setting_promotion_msg;
    public static final int setting_promotion_title = R.string.setting_promotion_title;
    public static final int setting_qa_msg = R.string.setting_qa_msg;
    public static final int setting_qa_title = R.string.setting_qa_title;
    public static final int setting_rating_msg = R.string.setting_rating_msg;
    public static final int setting_rating_title = R.string.setting_rating_title;
    public static final int setting_referee_msg1 = R.string.setting_referee_msg1;
    public static final int setting_referee_msg2 = R.string.setting_referee_msg2;
    public static final int setting_service_announcement = R.string.setting_service_announcement;
    public static final int setting_sms_notify_title = R.string.setting_sms_notify_title;
    public static final int setting_sms_promote_msg = R.string.setting_sms_promote_msg;
    public static final int setting_sms_promote_title = R.string.setting_sms_promote_title;
    public static final int setting_trades_order_msg = R.string.setting_trades_order_msg;
    public static final int setting_trades_order_title = R.string.setting_trades_order_title;
    public static final int setting_update_check_title = R.string.setting_update_check_title;
    public static final int setting_version_title = R.string.setting_version_title;
    public static final int member_loyalty_point_invalid_date = R.string.member_loyalty_point_invalid_date;
    public static final int member_loyalty_point_permanent_validity = R.string.member_loyalty_point_permanent_validity;
    public static final int member_loyalty_point_recording = R.string.member_loyalty_point_recording;
    public static final int member_loyalty_point_valid_point = R.string.member_loyalty_point_valid_point;
    public static final int reward_can_exchange_lint_text = R.string.reward_can_exchange_lint_text;
    public static final int reward_not_exchange_lint_text = R.string.reward_not_exchange_lint_text;
    public static final int rewardpoint_bottom_pointtext = R.string.rewardpoint_bottom_pointtext;
    public static final int rewardpoint_bottom_text = R.string.rewardpoint_bottom_text;
    public static final int member_card_manager_unbind_popup_confirm_text = R.string.member_card_manager_unbind_popup_confirm_text;
    public static final int member_card_manager_unbind_popup_title = R.string.member_card_manager_unbind_popup_title;
    public static final int member_card_point_value = R.string.member_card_point_value;
}
