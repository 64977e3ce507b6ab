package app.main;

import com.torlanix.R;

/** View ids under another name: R's values. */
public final class ViewIds {
    public static final int address_list = R.id.address_list;
    public static final int area_button = R.id.area_button;
    public static final int cart_items = R.id.cart_items;
    public static final int cart_preview = R.id.cart_preview;
    public static final int checkout_button = R.id.checkout_button;
    public static final int choose_store_btn = R.id.choose_store_btn;
    public static final int current_store_stock_status = R.id.current_store_stock_status;
    public static final int current_store_stock_status_title = R.id.current_store_stock_status_title;
    public static final int delivery_option_confirm = R.id.delivery_option_confirm;
    public static final int delivery_option_list = R.id.delivery_option_list;
    public static final int delivery_option_text = R.id.delivery_option_text;
    public static final int delivery_other_options = R.id.delivery_other_options;
    public static final int delivery_store_button = R.id.delivery_store_button;
    public static final int empty_image = R.id.empty_image;
    public static final int empty_text = R.id.empty_text;
    public static final int empty_view = R.id.empty_view;
    public static final int gift_selector_button = R.id.gift_selector_button;
    public static final int header_view = R.id.header_view;
    public static final int item_detail = R.id.item_detail;
    public static final int item_gifts = R.id.item_gifts;
    public static final int item_mask = R.id.item_mask;
    public static final int item_nearby_stock = R.id.item_nearby_stock;
    public static final int item_store_stock = R.id.item_store_stock;
    public static final int item_title = R.id.item_title;
    public static final int loading_view = R.id.loading_view;
    public static final int nearby_button = R.id.nearby_button;
    public static final int notice_view = R.id.notice_view;
    public static final int paymentExpandableIcon = R.id.paymentExpandableIcon;
    public static final int payment_button = R.id.payment_button;
    public static final int payment_rows = R.id.payment_rows;
    public static final int payment_text = R.id.payment_text;
    public static final int reach_qty_list = R.id.reach_qty_list;
    public static final int reach_qty_section = R.id.reach_qty_section;
    public static final int reach_qty_title = R.id.reach_qty_title;
    public static final int row_action = R.id.row_action;
    public static final int row_detail = R.id.row_detail;
    public static final int row_title = R.id.row_title;
    public static final int search_button = R.id.search_button;
    public static final int search_keyword = R.id.search_keyword;
    public static final int stock_description = R.id.stock_description;
    public static final int stock_failed = R.id.stock_failed;
    public static final int stock_list = R.id.stock_list;
    public static final int stock_loading = R.id.stock_loading;
    public static final int stock_rows = R.id.stock_rows;
    public static final int store_info_row = R.id.store_info_row;
    public static final int store_list = R.id.store_list;
    public static final int store_name = R.id.store_name;
    public static final int total_text = R.id.total_text;
}
