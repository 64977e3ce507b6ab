package com.torlanix.category

/** How a sale-page list is sorted; [orderBy] is how the backend names it. */
enum class CategorySortMode(val orderBy: String) { Newest("Newest"), PriceLow("PriceLow"), PriceHigh("PriceHigh") }
