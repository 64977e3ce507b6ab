package app.main;

import com.torlanix.R;

/** Layout ids under another name: R's values. */
public final class LayoutIds {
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
