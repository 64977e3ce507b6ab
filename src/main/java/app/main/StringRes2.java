package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int date_format_yyyy_mm_dd = R.string.date_format_yyyy_mm_dd;
    public static final int fa_board_salepage_related_work = R.string.fa_board_salepage_related_work;
    public static final int fa_category_hot_sale_ranking = R.string.fa_category_hot_sale_ranking;
    public static final int fa_sale_page = R.string.fa_sale_page;
    public static final int fa_sale_page_check_shopping_cart = R.string.fa_sale_page_check_shopping_cart;
    public static final int fa_sale_page_check_shopping_cart_type = R.string.fa_sale_page_check_shopping_cart_type;
    public static final int fa_salepage_related_brand = R.string.fa_salepage_related_brand;
    public static final int fa_salepage_review_title = R.string.fa_salepage_review_title;
    public static final int fa_staff_board_related = R.string.fa_staff_board_related;
    public static final int ga_action_addshoppingcart = R.string.ga_action_addshoppingcart;
    public static final int ga_action_addshoppingcartsku = R.string.ga_action_addshoppingcartsku;
    public static final int ga_action_addshoppingcartsku_bottom = R.string.ga_action_addshoppingcartsku_bottom;
    public static final int ga_action_addshoppingcartsku_content = R.string.ga_action_addshoppingcartsku_content;
    public static final int ga_action_buynow = R.string.ga_action_buynow;
    public static final int ga_action_buynowsku = R.string.ga_action_buynowsku;
    public static final int ga_action_product_page_click_delivery = R.string.ga_action_product_page_click_delivery;
    public static final int ga_action_product_page_click_related = R.string.ga_action_product_page_click_related;
    public static final int ga_action_product_page_click_smart_tag_product = R.string.ga_action_product_page_click_smart_tag_product;
    public static final int ga_action_product_page_click_zoom = R.string.ga_action_product_page_click_zoom;
    public static final int ga_action_product_page_page_change = R.string.ga_action_product_page_page_change;
    public static final int ga_action_promotepagev2_select_sku = R.string.ga_action_promotepagev2_select_sku;
    public static final int ga_category_activity = R.string.ga_category_activity;
    public static final int ga_category_product_page = R.string.ga_category_product_page;
    public static final int ga_category_productpage = R.string.ga_category_productpage;
    public static final int ga_category_promotepage = R.string.ga_category_promotepage;
    public static final int ga_category_promotepagev2 = R.string.ga_category_promotepagev2;
    public static final int ga_category_promotepagev2_select_item = R.string.ga_category_promotepagev2_select_item;
    public static final int ga_category_shoppingcart_buyextra = R.string.ga_category_shoppingcart_buyextra;
    public static final int ga_category_shoppingcart_productpage = R.string.ga_category_shoppingcart_productpage;
    public static final int ga_label_product_page_page_change_click_to_second = R.string.ga_label_product_page_page_change_click_to_second;
    public static final int icon_audio = R.string.icon_audio;
    public static final int notice = R.string.notice;
    public static final int o2o_newlocation_footer_oversea = R.string.o2o_newlocation_footer_oversea;
    public static final int o2o_newlocation_header_left = R.string.o2o_newlocation_header_left;
    public static final int ok = R.string.ok;
    public static final int product_add_to_cart = R.string.product_add_to_cart;
    public static final int product_evoucher_notice = R.string.product_evoucher_notice;
    public static final int product_mask_back_in_stock_alert = R.string.product_mask_back_in_stock_alert;
    public static final int product_more_details = R.string.product_more_details;
    public static final int product_nft_notice = R.string.product_nft_notice;
    public static final int product_promotion_count = R.plurals.product_promotion_count;
    public static final int product_promotions = R.string.product_promotions;
    public static final int product_related_works = R.string.product_related_works;
    public static final int product_review_title = R.string.product_review_title;
    public static final int product_sku_stock = R.string.product_sku_stock;
    public static final int product_spec = R.string.product_spec;
    public static final int product_spec_choose = R.string.product_spec_choose;
    public static final int product_store_stock = R.string.product_store_stock;
    public static final int product_tab_related = R.string.product_tab_related;
    public static final int product_tab_spec = R.string.product_tab_spec;
}
