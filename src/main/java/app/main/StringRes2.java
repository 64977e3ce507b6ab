package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int ok = R.string.ok;
    public static final int notice = R.string.notice;
    public static final int bottom_navigation_home = R.string.bottom_navigation_home;
    public static final int bottom_navigation_search = R.string.bottom_navigation_search;
    public static final int bottom_navigation_shopping_cart = R.string.bottom_navigation_shopping_cart;
    public static final int bottom_navigation_trace = R.string.bottom_navigation_trace;
    public static final int brivanor_actionbar_title = R.string.brivanor_actionbar_title;
    public static final int content_des_fav_button_badge = R.string.content_des_fav_button_badge;
    public static final int sidebar_item_announce_v2 = R.string.sidebar_item_announce_v2;
    public static final int sidebar_item_cytero_v2 = R.string.sidebar_item_cytero_v2;
    public static final int sidebar_item_history = R.string.sidebar_item_history;
    public static final int sidebar_item_promotion_v2 = R.string.sidebar_item_promotion_v2;
    public static final int staff_board_list_title = R.string.staff_board_list_title;
    public static final int cms_blog_default_article_intro = R.string.cms_blog_default_article_intro;
    public static final int cms_blog_default_article_title = R.string.cms_blog_default_article_title;
    public static final int cms_blog_default_tag = R.string.cms_blog_default_tag;
    public static final int dialog_i_know = R.string.dialog_i_know;
    public static final int fa_cms_blog001_image = R.string.fa_cms_blog001_image;
    public static final int fa_cms_blog001_video = R.string.fa_cms_blog001_video;
    public static final int fa_cms_brand002_carousel = R.string.fa_cms_brand002_carousel;
    public static final int fa_cms_brand002_static = R.string.fa_cms_brand002_static;
    public static final int fa_cms_buy_again = R.string.fa_cms_buy_again;
    public static final int fa_cms_product_a = R.string.fa_cms_product_a;
    public static final int fa_cms_product_b = R.string.fa_cms_product_b;
    public static final int fa_custom_page = R.string.fa_custom_page;
    public static final int fa_hidden_page = R.string.fa_hidden_page;
    public static final int fa_home = R.string.fa_home;
    public static final int fa_share_button = R.string.fa_share_button;
    public static final int shop_brand_o2o_app_not_install_download = R.string.shop_brand_o2o_app_not_install_download;
    public static final int shop_brand_o2o_app_not_install_message = R.string.shop_brand_o2o_app_not_install_message;
    public static final int cancel = R.string.cancel;
    public static final int fa_cms_banner = R.string.fa_cms_banner;
    public static final int cms_page_error = R.string.cms_page_error;
    public static final int shop_information = R.string.shop_information;
    public static final int shop_information_customer_services = R.string.shop_information_customer_services;
    public static final int shop_information_shopping = R.string.shop_information_shopping;
    public static final int shop_main_outer_point = R.string.shop_main_outer_point;
    public static final int shop_main_outer_point_title = R.string.shop_main_outer_point_title;
    public static final int search_history = R.string.search_history;
    public static final int search_hot_keywords = R.string.search_hot_keywords;
}
