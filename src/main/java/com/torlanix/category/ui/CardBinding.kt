/*
 * Binds a ProductCardData onto whichever card views are passed, skipping null ones, and formats
 * prices for display.
 */
package com.torlanix.category.ui

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.productcard.binding.ProductCardData
import com.torlanix.base.views.custom.FavoriteButton
import java.math.BigDecimal

/** Shows a card's title, prices, favourite and cart button; a suggested price at or under the price is hidden. */
internal fun bindCard(
    data: ProductCardData,
    title: TextView?,
    price: TextView?,
    suggestPrice: TextView?,
    favButton: FavoriteButton?,
    addToCart: View?,
) {
    title?.text = data.title
    price?.text = formatPrice(data.price)
    suggestPrice?.apply {
        // A price of 100 with a suggested price of 120 shows a struck "NT$120"; a suggested price
        // of 100 is hidden.
        visibility = if (data.suggestPrice > data.price) View.VISIBLE else View.GONE
        text = formatPrice(data.suggestPrice)
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
    favButton?.setFavorite(data.isFavorite)
    // The cart button is shown only when it is flagged visible and the item is neither sold out
    // nor not started.
    addToCart?.visibility = if (data.isAddToCartVisible && !data.isSoldOut && !data.isNotStarted) View.VISIBLE else View.GONE
}

/**
 * Rounds half up to whole units: 99.5 gives "NT$100", and 99.49 gives "NT$99".
 */
internal fun formatPrice(price: BigDecimal): String = "NT$" + price.setScale(0, java.math.RoundingMode.HALF_UP).toPlainString()
