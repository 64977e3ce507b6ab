package com.torlanix.category

import app.option.SelectableOption

/** How a sale-page list is sorted; [orderBy] is how the backend names it. */
enum class CategorySortMode(val orderBy: String) : SelectableOption {
    Newest("Newest"), PriceLow("PriceLow"), PriceHigh("PriceHigh");

    val orderType: String get() = orderBy

    companion object {
        fun from(orderBy: String?): CategorySortMode? = values().firstOrNull { it.orderBy == orderBy }
    }
}
