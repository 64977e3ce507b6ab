package com.torlanix.cms.views.buyagain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.buyagain.AddToCartButtonProvider
import app.buyagain.AddToFavClickAction
import app.buyagain.FavBackgroundProvider
import app.buyagain.FavButtonProvider
import app.buyagain.PriceViewProvider
import app.buyagain.ProductImageProvider
import app.buyagain.SuggestPriceViewProvider
import app.buyagain.TitleViewProvider
import app.main.LayoutIds
import app.productcard.binding.ProductCardData
import com.torlanix.category.ui.bindCard
import com.torlanix.cms.CmsPageType

/** A card of the buy-again carousel on a CMS page of [pageType]: the product, its favourite and cart buttons. */
class CmsBuyAgainProductCardComponentView(context: Context, val pageType: CmsPageType) : FrameLayout(context) {
    val cardLayout: View = LayoutInflater.from(context).inflate(LayoutIds.cms_buy_again_product_card, this, true)
    val titleView by lazy(TitleViewProvider(this))
    val priceView by lazy(PriceViewProvider(this))
    val suggestPriceView by lazy(SuggestPriceViewProvider(this))
    val productImage by lazy(ProductImageProvider(this))
    val addToFavButton by lazy(FavButtonProvider(this))
    val favBackground by lazy(FavBackgroundProvider(this))
    val addToCartButton by lazy(AddToCartButtonProvider(this))
    var product: ProductCardData? = null
        private set

    init {
        val toggle = AddToFavClickAction(this)
        favBackground.setOnClickListener { toggle(it) }
    }

    fun setupCmsProduct(productItem: ProductCardData) {
        product = productItem
        bindCard(productItem, titleView, priceView, suggestPriceView, addToFavButton, addToCartButton)
        productImage.setImageUrls(productItem.imageUrls)
    }
}
