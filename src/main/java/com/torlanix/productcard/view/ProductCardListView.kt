/*
 * Inflates the list-row card into itself and exposes the title, favourite and add-to-cart views so
 * callers can attach listeners. bind hands the card's views and data to bindCard before loading
 * the image.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.image.ImageLoader
import app.main.LayoutIds
import app.main.ViewIds
import app.productcard.binding.ProductCardData
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView
import com.torlanix.category.ui.bindCard

/** A product card laid out as a list row, showing a list's cached card data. */
class ProductCardListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * With attachToRoot true, inflate adds the layout under this frame and returns the frame
     * itself, so lookups search the whole row.
     */
    private val content: View = LayoutInflater.from(context).inflate(LayoutIds.small_list_product_card, this, true)
    val titleView: TextView = content.findViewById(ViewIds.product_card_title)
    val favButton: FavoriteButton = content.findViewById(ViewIds.product_card_fav_button)
    val addToCartButton: View = content.findViewById(ViewIds.product_card_add_to_shopping_cart)
    private val image: ProductInfoSmallImageView = content.findViewById(ViewIds.product_card_product_img)

    fun bind(data: ProductCardData?) {
        // A null card leaves the row as it was.
        data ?: return
        bindCard(data, titleView, content.findViewById(ViewIds.product_card_price), content.findViewById(ViewIds.product_card_suggest_price),
            favButton, addToCartButton)
        // An empty URL loads nothing, leaving whatever the image view already shows.
        if (data.imageUrl.isNotEmpty()) ImageLoader.with(context).load(data.imageUrl, image)
    }
}
