package com.torlanix.module.shoppingcart.ui.preview

/** The kinds of product group the cart preview shows; any other kind is UnKnown. */
enum class ShoppingCartPreviewType {
    Normal, Gift, SoldOut, UnKnown;

    companion object {
        @JvmStatic
        fun from(type: String?): ShoppingCartPreviewType = values().firstOrNull { it != UnKnown && it.name.equals(type, true) } ?: UnKnown
    }
}
