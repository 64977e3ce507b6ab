/*
 * Serves a list's product cards: it fetches sale pages through ProductCardComponentRepo, adds one
 * item to the cart through CartApi and removes favourites both on the backend and in the local
 * trace store. Pages handed to addToCartCache are kept in memory and answered from there before
 * any fetch.
 */
package app.productcard.data

import android.content.Context
import api.ApiCode
import app.api.WebApiClient
import app.cms.AppConfig
import app.main.StringRes2
import app.productcard.binding.ProductCardComponentRepo
import app.util.ImageCache
import cart.CartApi
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.ApiResponseUnwrapper

/** The backend calls of a list's product cards, and the list's card cache ([dataSource]). */
class ProductCardRepository(private val imageCache: ImageCache, val dataSource: ProductCardDataSource) {
    val context: Context get() = imageCache.context
    /**
     * The fallback text whenever the cart answer carries no message.
     */
    val errorMessage: String get() = context.getString(StringRes2.retry_message)
    private val cardRepo = ProductCardComponentRepo()
    private val loaded = mutableMapOf<Int, SalePageWrapper>()

    /**
     * A stored page wins; a fetched page is returned but not stored here.
     */
    suspend fun getSalePage(productId: Int): SalePageWrapper = loaded[productId] ?: cardRepo.getProductInfo(productId.toString())

    suspend fun getSalePageResult(salePageId: Int, skuId: Int): AddToCartResult {
        // Success only when the answer's ReturnCode equals the API5101 name; a missing body or any
        // other code is a Failure with the answer's message or the fallback text.
        val answer = CartApi.addToCart(AppConfig.getShopId(), salePageId, skuId, 1, "", 0, true).body()
        return if (answer?.ReturnCode == ApiCode.API5101.name) AddToCartResult.Success
        else AddToCartResult.Failure(answer?.Message ?: errorMessage)
    }

    fun addToCartCache(productId: Int, salePageWrapper: SalePageWrapper) {
        loaded[productId] = salePageWrapper
    }

    suspend fun removeFavorite(productId: Int) {
        ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.deleteTraceSalePageItem(AppConfig.getShopId(), productId))
        // The local trace store is updated only after the backend call returns.
        app.trace.TraceLocalStore(context).set(productId, false)
    }
}
