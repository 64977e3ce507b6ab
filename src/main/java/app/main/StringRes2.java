package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int ok = R.string.ok;
    public static final int notice = R.string.notice;
    public static final int alert_system_busy = R.string.alert_system_busy;
    public static final int alertdialog_confirm = R.string.alertdialog_confirm;
    public static final int attention = R.string.attention;
    public static final int cancel = R.string.cancel;
    public static final int err_dialog_msg = R.string.err_dialog_msg;
    public static final int location_permission_snackbar_allow_position_info = R.string.location_permission_snackbar_allow_position_info;
    public static final int nearby_retail_store_stocks_popup_dialog_message = R.string.nearby_retail_store_stocks_popup_dialog_message;
    public static final int nearby_retail_store_stocks_popup_dialog_title = R.string.nearby_retail_store_stocks_popup_dialog_title;
    public static final int nearby_retail_store_stocks_popup_have_stocks = R.string.nearby_retail_store_stocks_popup_have_stocks;
    public static final int nearby_retail_store_stocks_popup_no_stock = R.string.nearby_retail_store_stocks_popup_no_stock;
    public static final int nearby_retail_store_stocks_popup_store_busy = R.string.nearby_retail_store_stocks_popup_store_busy;
    public static final int payment_card_invalid = R.string.payment_card_invalid;
    public static final int payment_card_number = R.string.payment_card_number;
    public static final int retail_store_delivery_address_book_remove = R.string.retail_store_delivery_address_book_remove;
    public static final int retail_store_delivery_address_book_remove_success = R.string.retail_store_delivery_address_book_remove_success;
    public static final int retail_store_delivery_store_list_popup_no_delivery_store = R.string.retail_store_delivery_store_list_popup_no_delivery_store;
    public static final int retail_store_delivery_store_list_popup_store_distance = R.string.retail_store_delivery_store_list_popup_store_distance;
    public static final int retail_store_delivery_tab_title = R.string.retail_store_delivery_tab_title;
    public static final int shoppingcart_empty = R.string.shoppingcart_empty;
    public static final int shoppingcart_gift_selector_title = R.string.shoppingcart_gift_selector_title;
    public static final int shoppingcart_item_detail = R.string.shoppingcart_item_detail;
    public static final int shoppingcart_total = R.string.shoppingcart_total;
    public static final int store_stock_empty = R.string.store_stock_empty;
    public static final int store_stock_oversea = R.string.store_stock_oversea;
    public static final int store_stock_row = R.string.store_stock_row;
}
