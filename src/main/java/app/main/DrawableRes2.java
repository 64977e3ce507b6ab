package app.main;

import com.torlanix.R;

/** Drawable ids under another name: R's values. */
public final class DrawableRes2 {
    public static final int ic_icon_common_heart = R.drawable.ic_icon_common_heart;
    public static final int icon_common_clean = R.drawable.icon_common_clean;
    public static final int icon_common_currentversion = R.drawable.icon_common_currentversion;
    public static final int icon_common_opensource = R.drawable.icon_common_opensource;
    public static final int icon_common_privacy = R.drawable.icon_common_privacy;
    public static final int icon_common_progress = R.drawable.icon_common_progress;
    public static final int icon_common_qa = R.drawable.icon_common_qa;
    public static final int icon_common_rate = R.drawable.icon_common_rate;
    public static final int icon_common_recommend = R.drawable.icon_common_recommend;
    public static final int icon_common_sale = R.drawable.icon_common_sale;
    public static final int icon_common_service = R.drawable.icon_common_service;
    public static final int icon_cytero_price = R.drawable.icon_cytero_price;
    public static final int icon_upgrade = R.drawable.icon_upgrade;
    public static final int bg_reward_exchange_item = R.drawable.bg_reward_exchange_item;
    public static final int bg_reward_not_exchange_item = R.drawable.bg_reward_not_exchange_item;
    public static final int default_member_card = R.drawable.default_member_card;
    public static final int icon_buydetail_online = R.drawable.icon_buydetail_online;
    public static final int icon_buydetail_other = R.drawable.icon_buydetail_other;
    public static final int icon_buydetail_shop = R.drawable.icon_buydetail_shop;
    public static final int bg_member_photo_edit_bg = R.drawable.bg_member_photo_edit_bg;
    public static final int bg_member_zone_accumulative_consumption_process_progressbar = R.drawable.bg_member_zone_accumulative_consumption_process_progressbar;
}
