/*
 * Kotlin object that wraps the cart's add-item call on the shared web API client as a suspending
 * function returning the raw Retrofit response.
 */
package cart

import app.api.WebApiClient
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import retrofit2.Response

/** The shopping cart's calls. */
object CartApi {
    /**
     * The getter reads the client's service again on each access instead of keeping its own copy.
     */
    val api: WebApiServiceKt get() = WebApiClient.webApiService

    suspend fun addToCart(
        shopId: Int,
        salePageId: Int,
        skuId: Int,
        qty: Int,
        source: String,
        isWholesale: Int,
        isQty1: Boolean,
    ): Response<ReturnCode> = WebApiClient.webApiService.addShoppingCartItem(shopId, salePageId, skuId, qty, source, isWholesale, isQty1)
}
