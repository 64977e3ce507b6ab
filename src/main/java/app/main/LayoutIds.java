package app.main;

/** Resource ids under the names the code reads them by. */
public final class LayoutIds {
    public static final int sidebar_card_badge_img_layout = R.layout.sidebar_card_badge_img_layout;
    public static final int sidebar_card_badge_layout = R.layout.sidebar_card_badge_layout;
    public static final int sidebar_icon_badge_img_layout = R.layout.sidebar_icon_badge_img_layout;
    public static final int actionbar_retail_store_service_type = R.layout.actionbar_retail_store_service_type;
    public static final int custom_ui_bottom_bar_icon = R.layout.custom_ui_bottom_bar_icon;
    public static final int custom_ui_search_bar_view = R.layout.custom_ui_search_bar_view;
    public static final int custom_ui_shop_logo_view = R.layout.custom_ui_shop_logo_view;
    public static final int custom_ui_side_bar_icon = R.layout.custom_ui_side_bar_icon;
    public static final int custom_ui_top_bar = R.layout.custom_ui_top_bar;
    public static final int custom_ui_top_bar_icon = R.layout.custom_ui_top_bar_icon;
    public static final int cms_blog_text_view = R.layout.cms_blog_text_view;
    public static final int cms_blog_view = R.layout.cms_blog_view;
    public static final int cms_blog_youtube_view = R.layout.cms_blog_youtube_view;
    public static final int cms_buy_again_module = R.layout.cms_buy_again_module;
    public static final int cms_catering_reservation_orders_module = R.layout.cms_catering_reservation_orders_module;
    public static final int cms_countdown_timer_view = R.layout.cms_countdown_timer_view;
    public static final int cms_item_view_carousel = R.layout.cms_item_view_carousel;
    public static final int cms_item_view_carousel_with_two_img = R.layout.cms_item_view_carousel_with_two_img;
    public static final int cms_item_view_columns = R.layout.cms_item_view_columns;
    public static final int cms_item_view_columns_img = R.layout.cms_item_view_columns_img;
    public static final int cms_item_view_member_card = R.layout.cms_item_view_member_card;
    public static final int cms_item_view_reservation = R.layout.cms_item_view_reservation;
    public static final int cms_page_fragment = R.layout.cms_page_fragment;
    public static final int cms_promotion = R.layout.cms_promotion;
    public static final int cms_quick_entry_module = R.layout.cms_quick_entry_module;
    public static final int cms_search_module = R.layout.cms_search_module;
    public static final int cms_staff_board_footer = R.layout.cms_staff_board_footer;
    public static final int staffboard_layout = R.layout.staffboard_layout;
    public static final int shop_information_tab_fragment = R.layout.shop_information_tab_fragment;
    public static final int shop_main_fragment = R.layout.shop_main_fragment;
    public static final int actionbar_retail_store_selector = R.layout.actionbar_retail_store_selector;
    public static final int search_fragment = R.layout.search_fragment;
    public static final int search_viewholder_header = R.layout.search_viewholder_header;
    public static final int search_viewholder_history = R.layout.search_viewholder_history;
    public static final int search_viewholder_historyclear = R.layout.search_viewholder_historyclear;
    public static final int search_viewholder_hotsuggest = R.layout.search_viewholder_hotsuggest;
    public static final int search_viewholder_more = R.layout.search_viewholder_more;
    public static final int search_viewholder_suggest = R.layout.search_viewholder_suggest;

    private LayoutIds() {
    }
}
