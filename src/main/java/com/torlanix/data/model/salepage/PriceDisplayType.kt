package com.torlanix.data.model.salepage

/** How a sale page shows its price: money, or points plus money. */
enum class PriceDisplayType {
    Price,
    PointsPay;

    companion object {
        @JvmStatic
        fun from(value: String?): PriceDisplayType = values().firstOrNull { it.name.equals(value, true) } ?: Price
    }
}
