package app.main;

import com.torlanix.R;

/** Drawable ids under another name: R's values. */
public final class DrawableRes2 {
    public static final int bg_nearby_retail_store_busy = R.drawable.bg_nearby_retail_store_busy;
    public static final int bg_nearby_retail_store_stock_disable_status = R.drawable.bg_nearby_retail_store_stock_disable_status;
    public static final int bg_nearby_retail_store_stock_enable_status = R.drawable.bg_nearby_retail_store_stock_enable_status;
    public static final int bg_nearby_retail_store_stocks_popup_item_disable_btn = R.drawable.bg_nearby_retail_store_stocks_popup_item_disable_btn;
    public static final int bg_no_retail_store_delivery_search_result = R.drawable.bg_no_retail_store_delivery_search_result;
}
