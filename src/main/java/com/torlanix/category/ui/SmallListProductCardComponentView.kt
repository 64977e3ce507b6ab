/*
 * A small row card. It inflates its layout into itself and finds each part lazily through a finder
 * object, so each lookup runs once, on first access. bind passes those parts to bindCard and sets
 * the image from the single image URL, skipping any part that comes back null.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.main.LayoutIds
import app.productcard.binding.ProductCardData
import category.productui.SmallListAddToCartFinder
import category.productui.SmallListFavButtonFinder
import category.productui.SmallListPriceFinder
import category.productui.SmallListProductImageFinder
import category.productui.SmallListSuggestPriceFinder
import category.productui.SmallListTitleFinder

/** The small row card of a category list. */
class SmallListProductCardComponentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val contentView: View = LayoutInflater.from(context).inflate(LayoutIds.small_list_product_card, this, true)
    /**
     * lazy takes the finder as its initializer, so the finder runs the first time titleView is
     * read.
     */
    val titleView by lazy(SmallListTitleFinder(this))
    val priceView by lazy(SmallListPriceFinder(this))
    val suggestPriceView by lazy(SmallListSuggestPriceFinder(this))
    val imageView by lazy(SmallListProductImageFinder(this))
    val favButton by lazy(SmallListFavButtonFinder(this))
    val addToCartButton by lazy(SmallListAddToCartFinder(this))

    fun bind(data: ProductCardData) {
        bindCard(data, titleView, priceView, suggestPriceView, favButton, addToCartButton)
        imageView?.setImageUrl(data.imageUrl)
    }
}
