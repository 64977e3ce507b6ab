package com.torlanix.category

import app.option.SelectableOption
import com.torlanix.R

/** The search results' orders: [orderType] is how the backend names one, [resourceId] its title. */
enum class CategoryOrderType(val orderType: String, val resourceId: Int) : SelectableOption {
    Newest("Newest", R.string.category_order_newest),
    PriceLow("PriceLow", R.string.category_order_price_low),
    PriceHigh("PriceHigh", R.string.category_order_price_high),
}
