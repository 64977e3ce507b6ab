package app.main;

/** Resource ids under the names the code reads them by. */
public final class ViewIds {
    public static final int sidebar_card_badge_img = R.id.sidebar_card_badge_img;
    public static final int sidebar_card_badge_img_badge = R.id.sidebar_card_badge_img_badge;
    public static final int sidebar_card_badge_img_imgview = R.id.sidebar_card_badge_img_imgview;
    public static final int sidebar_card_badge_textview = R.id.sidebar_card_badge_textview;
    public static final int sidebar_card_badge_txt_badge = R.id.sidebar_card_badge_txt_badge;
    public static final int card_code = R.id.card_code;
    public static final int card_img = R.id.card_img;
    public static final int card_img_container = R.id.card_img_container;
    public static final int card_info = R.id.card_info;
    public static final int card_title = R.id.card_title;
    public static final int divider = R.id.divider;
    public static final int id_tv_o2o_shop_normal_time = R.id.id_tv_o2o_shop_normal_time;
    public static final int id_tv_o2o_shop_operation_time = R.id.id_tv_o2o_shop_operation_time;
    public static final int id_tv_o2o_shop_weekend_time = R.id.id_tv_o2o_shop_weekend_time;
    public static final int logo = R.id.logo;
    public static final int member_common_item_icon = R.id.member_common_item_icon;
    public static final int member_common_item_nav_icon = R.id.member_common_item_nav_icon;
    public static final int member_common_item_subtitle = R.id.member_common_item_subtitle;
    public static final int member_common_item_tag = R.id.member_common_item_tag;
    public static final int member_common_item_title = R.id.member_common_item_title;
    public static final int o2o_store_detail_section_blur_iv = R.id.o2o_store_detail_section_blur_iv;
    public static final int o2o_store_detail_section_gallery = R.id.o2o_store_detail_section_gallery;
    public static final int o2o_store_detail_section_open_time = R.id.o2o_store_detail_section_open_time;
    public static final int o2o_store_detail_section_title = R.id.o2o_store_detail_section_title;
    public static final int o2o_store_detail_section_wv = R.id.o2o_store_detail_section_wv;
    public static final int promotion_more_group = R.id.promotion_more_group;
    public static final int promotion_more_nav_icon = R.id.promotion_more_nav_icon;
    public static final int promotion_more_title = R.id.promotion_more_title;
    public static final int radio_btn = R.id.radio_btn;
    public static final int title = R.id.title;
    public static final int triangle_down = R.id.triangle_down;
    public static final int bottom_navigation_view_item_badge = R.id.bottom_navigation_view_item_badge;
    public static final int bottom_navigation_view_item_custom_icon = R.id.bottom_navigation_view_item_custom_icon;
    public static final int bottom_navigation_view_item_icon = R.id.bottom_navigation_view_item_icon;
    public static final int bottom_navigation_view_item_name = R.id.bottom_navigation_view_item_name;
    public static final int custom_icon_item_view = R.id.custom_icon_item_view;
    public static final int custom_ui_shop_logo = R.id.custom_ui_shop_logo;
    public static final int custom_ui_top_bar_image_view = R.id.custom_ui_top_bar_image_view;
    public static final int custom_ui_top_bar_sections = R.id.custom_ui_top_bar_sections;
    public static final int default_icon_item_view = R.id.default_icon_item_view;
    public static final int icon_custom = R.id.icon_custom;
    public static final int icon_default = R.id.icon_default;
    public static final int icon_item_view_badge = R.id.icon_item_view_badge;
    public static final int icon_item_view_name = R.id.icon_item_view_name;
    public static final int top_bar_view_item_badge = R.id.top_bar_view_item_badge;

    private ViewIds() {
    }
}
