/*
 * Builds a buy-again product card by inflating its layout into this frame and finding its child
 * views lazily. setupCmsProduct stores the product and binds it to those views. The cart and
 * favourite-toggle handlers read that stored product, so they do nothing before it is bound.
 * Adding to the cart goes through a card view model whose state stream shows toasts. Favourite
 * toggles are saved in that model's coroutine scope.
 */
package com.torlanix.cms.views.buyagain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.buyagain.AddToCartButtonProvider
import app.buyagain.AddToFavClickAction
import app.buyagain.FavBackgroundProvider
import app.buyagain.FavButtonProvider
import app.buyagain.PriceViewProvider
import app.buyagain.ProductImageProvider
import app.buyagain.SuggestPriceViewProvider
import app.buyagain.TitleViewProvider
import app.log.ErrorLogger
import app.main.LayoutIds
import app.productcard.binding.ProductCardComponentRepo
import app.productcard.data.ProductCardCache
import app.productcard.data.ProductCardRepository
import app.productcard.viewmodel.ProductCardViewModel
import app.util.imageCache
import app.productcard.binding.ProductCardData
import com.torlanix.category.ui.bindCard
import com.torlanix.cms.CmsPageType
import kotlinx.coroutines.launch
import product.card.model.AddToCartState

/** A card of the buy-again carousel on a CMS page of [pageType]: the product, its favourite and cart buttons. */
class CmsBuyAgainProductCardComponentView(context: Context, val pageType: CmsPageType) : FrameLayout(context) {
    /**
     * With attachToRoot set to true, inflate adds the layout to this frame and returns the frame
     * itself.
     */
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

    /** Adds the card's product to the cart and saves its favourite, with the messages the lists show. */
    private val cardModel = ProductCardViewModel(ProductCardRepository(context.applicationContext.imageCache, ProductCardCache()))

    init {
        val toggle = AddToFavClickAction(this)
        favBackground.setOnClickListener { toggle(it) }
        addToCartButton.setOnClickListener { product?.let { cardModel.addToCart(it.salePageId) } }
        addToFavButton.onToggle = { favorite ->
            product?.let { item ->
                cardModel.viewModelScope.launch {
                    try {
                        // Any exception from the save is caught and logged, so it never escapes
                        // the launched coroutine.
                        ProductCardComponentRepo().setFavorite(context, item.salePageId, favorite)
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                }
            }
        }
        // The second component of each emission may be a plain String, an AddToCartError or an
        // AddToCartMessage. Any of these with text becomes a short toast, and anything else shows
        // nothing.
        cardModel.addToCartStates.observeForever { (_, state) ->
            val message = state as? String ?: (state as? AddToCartState.AddToCartError)?.message ?: (state as? AddToCartState.AddToCartMessage)?.message
            if (message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun setupCmsProduct(productItem: ProductCardData) {
        product = productItem
        // bindCard fills the text, the prices and the two buttons, while the images are set
        // separately from imageUrls.
        bindCard(productItem, titleView, priceView, suggestPriceView, addToFavButton, addToCartButton)
        productImage.setImageUrls(productItem.imageUrls)
    }
}
