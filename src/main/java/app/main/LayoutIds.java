package app.main;

import com.torlanix.R;

/** Layout ids under another name: R's values. */
public final class LayoutIds {
    public static final int activity_fanpage = R.layout.activity_fanpage;
    public static final int activity_product_page = R.layout.activity_product_page;
    public static final int dialog_product_sku = R.layout.dialog_product_sku;
    public static final int fanpage_link_layout = R.layout.fanpage_link_layout;
    public static final int fanpage_photo_adapter_item = R.layout.fanpage_photo_adapter_item;
    public static final int fanpage_photo_layout = R.layout.fanpage_photo_layout;
    public static final int fanpage_status_layout = R.layout.fanpage_status_layout;
    public static final int fanpage_video_full_layout = R.layout.fanpage_video_full_layout;
    public static final int fanpage_video_videolink = R.layout.fanpage_video_videolink;
    public static final int fragment_fanpage = R.layout.fragment_fanpage;
    public static final int fragment_product = R.layout.fragment_product;
    public static final int fragment_product_first_screen = R.layout.fragment_product_first_screen;
    public static final int fragment_product_second_screen = R.layout.fragment_product_second_screen;
    public static final int large_picture_pager = R.layout.large_picture_pager;
    public static final int layout_product_activity_list = R.layout.layout_product_activity_list;
    public static final int layout_product_bottom_bar = R.layout.layout_product_bottom_bar;
    public static final int layout_product_bottom_button = R.layout.layout_product_bottom_button;
    public static final int layout_product_delivery_info = R.layout.layout_product_delivery_info;
    public static final int layout_product_second_screen_gap = R.layout.layout_product_second_screen_gap;
    public static final int layout_product_small_tag_textview = R.layout.layout_product_small_tag_textview;
    public static final int layout_product_tab = R.layout.layout_product_tab;
    public static final int layout_product_youtube = R.layout.layout_product_youtube;
    public static final int product_delivery_layout = R.layout.product_delivery_layout;
    public static final int product_salepage_product_spec_tablerow = R.layout.product_salepage_product_spec_tablerow;
    public static final int staff_board_related_work = R.layout.staff_board_related_work;
    public static final int viewholder_product_brand = R.layout.viewholder_product_brand;
    public static final int viewholder_product_delivery = R.layout.viewholder_product_delivery;
    public static final int viewholder_product_detail = R.layout.viewholder_product_detail;
    public static final int viewholder_product_hotsale_section = R.layout.viewholder_product_hotsale_section;
    public static final int viewholder_product_notice = R.layout.viewholder_product_notice;
    public static final int viewholder_product_options_bar = R.layout.viewholder_product_options_bar;
    public static final int viewholder_product_placeholder = R.layout.viewholder_product_placeholder;
    public static final int viewholder_product_related_works = R.layout.viewholder_product_related_works;
    public static final int viewholder_product_smart_tag = R.layout.viewholder_product_smart_tag;
    public static final int viewholder_product_space = R.layout.viewholder_product_space;
    public static final int viewholder_product_spec = R.layout.viewholder_product_spec;
    public static final int viewholder_product_value = R.layout.viewholder_product_value;
    public static final int viewholder_product_web = R.layout.viewholder_product_web;
    public static final int viewholder_product_youtube = R.layout.viewholder_product_youtube;
    public static final int viewholder_related_product = R.layout.viewholder_related_product;
    public static final int viewholer_product_activity = R.layout.viewholer_product_activity;
/** Resource ids under the names the code reads them by. */
    public static final int brivanor_custom_item = R.layout.brivanor_custom_item;
    public static final int brivanor_custom_recyclerview_footer = R.layout.brivanor_custom_recyclerview_footer;
    public static final int member_custom_info_view = R.layout.member_custom_info_view;
    public static final int member_custom_list_item = R.layout.member_custom_list_item;
    public static final int open_card_gift_dialog = R.layout.open_card_gift_dialog;
    public static final int fragment_retail_store_address_select = R.layout.fragment_retail_store_address_select;
    public static final int nearby_retail_store_stocks_popup = R.layout.nearby_retail_store_stocks_popup;
    public static final int nearby_retail_store_stocks_popup_item = R.layout.nearby_retail_store_stocks_popup_item;
    public static final int product_deliverypayment = R.layout.product_deliverypayment;
    public static final int retail_store_row = R.layout.retail_store_row;
    public static final int shoppingcart_check_salepage = R.layout.shoppingcart_check_salepage;
    public static final int shoppingcart_delivery_options = R.layout.shoppingcart_delivery_options;
    public static final int shoppingcart_item = R.layout.shoppingcart_item;
    public static final int store_stock_query_result = R.layout.store_stock_query_result;
}
