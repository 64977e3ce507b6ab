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
    public static final int cms_blog_line = R.id.cms_blog_line;
    public static final int cms_blog_youtube_icon = R.id.cms_blog_youtube_icon;
    public static final int cms_blog_youtube_img = R.id.cms_blog_youtube_img;
    public static final int cms_buy_again_container = R.id.cms_buy_again_container;
    public static final int cms_carousel_pager = R.id.cms_carousel_pager;
    public static final int cms_catering_orders = R.id.cms_catering_orders;
    public static final int cms_countdown_time = R.id.cms_countdown_time;
    public static final int cms_countdown_title = R.id.cms_countdown_title;
    public static final int cms_item_view_columns_columnsview = R.id.cms_item_view_columns_columnsview;
    public static final int cms_page_error = R.id.cms_page_error;
    public static final int cms_page_list = R.id.cms_page_list;
    public static final int cms_page_loading = R.id.cms_page_loading;
    public static final int cms_page_top_message = R.id.cms_page_top_message;
    public static final int cms_promotion_list = R.id.cms_promotion_list;
    public static final int cms_promotion_title = R.id.cms_promotion_title;
    public static final int cms_quick_entry_row = R.id.cms_quick_entry_row;
    public static final int cms_reservation_title = R.id.cms_reservation_title;
    public static final int cms_search_box = R.id.cms_search_box;
    public static final int fl_cms_blog = R.id.fl_cms_blog;
    public static final int ll_cms_blog_link = R.id.ll_cms_blog_link;
    public static final int member_card_compose_view = R.id.member_card_compose_view;
    public static final int tv_cms_blog_content = R.id.tv_cms_blog_content;
    public static final int tv_cms_blog_link = R.id.tv_cms_blog_link;
    public static final int tv_cms_blog_tag = R.id.tv_cms_blog_tag;
    public static final int tv_cms_blog_title = R.id.tv_cms_blog_title;

    private ViewIds() {
    }
}
