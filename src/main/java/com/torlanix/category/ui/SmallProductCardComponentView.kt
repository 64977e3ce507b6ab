/*
 * A small grid card. Like the row card, it inflates into itself and finds its parts lazily through
 * finder objects. It binds text, prices, heart and cart button through bindCard, and shows its
 * images in a pager instead of a single image view.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.main.LayoutIds
import app.productcard.binding.ProductCardData
import category.productui.SmallProductAddToCartFinder
import category.productui.SmallProductFavButtonFinder
import category.productui.SmallProductImagePagerFinder
import category.productui.SmallProductPriceFinder
import category.productui.SmallProductSuggestPriceFinder
import category.productui.SmallProductTitleFinder

/** The small grid card of a category list. */
class SmallProductCardComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val contentView: View = LayoutInflater.from(context).inflate(LayoutIds.small_product_card, this, true)
    val titleView by lazy(SmallProductTitleFinder(this))
    val priceView by lazy(SmallProductPriceFinder(this))
    val suggestPriceView by lazy(SmallProductSuggestPriceFinder(this))
    val imagePager by lazy(SmallProductImagePagerFinder(this))
    val favButton by lazy(SmallProductFavButtonFinder(this))
    val addToCartButton by lazy(SmallProductAddToCartFinder(this))

    fun bind(data: ProductCardData) {
        bindCard(data, titleView, priceView, suggestPriceView, favButton, addToCartButton)
        // An empty image list falls back to a list holding the single image URL, so the pager
        // always gets at least one entry.
        imagePager?.setImageUrls(data.imageUrls.ifEmpty { listOf(data.imageUrl) })
    }
}
