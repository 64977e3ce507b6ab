/*
 * Wraps the remote calls behind a product card: loading sale page info with its real-time data,
 * reading regular-order settings, adding to the cart, changing a cart quantity and toggling a
 * favourite. Every method works against the shop id captured when the repo is built. Outcomes are
 * judged by comparing the response's return code with an ApiCode name, and a non-matching code
 * becomes an EMPTY wrapper, a null or an error result. getProductInfo calls getSalePageV2Info
 * first and asks for real-time data only if that call succeeded.
 */
package app.productcard.binding

import app.api.WebApiClient
import api.ApiCode
import cart.CartApi
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import app.cms.AppConfig

class ProductCardComponentRepo {

    /**
     * Read once at construction, so this instance keeps the shop id it started with.
     */
    val shopId: Int = AppConfig.shopId

    suspend fun getProductInfo(productId: String): SalePageWrapper {
        val salePageWrapper = getSalePageV2Info(shopId, productId)
        // On failure the EMPTY wrapper itself is returned and no real-time request is made.
        if (salePageWrapper == SalePageWrapper.EMPTY) return salePageWrapper
        // A null call or body falls back to SalePageRealTimeData.EMPTY, so the sale page info is
        // still returned.
        val salePageRealTimeData = WebApiClient.webApiService.getSalePageRealTimeData(salePageWrapper.salePageId)?.body() ?: SalePageRealTimeData.EMPTY
        return SalePageWrapper(salePageWrapper.salePageInfo, salePageRealTimeData)
    }

    suspend fun addToCart(salePageId: Int, skuId: Int): AddToCartResult {
        val returnCode = CartApi.addToCart(
            shopId = shopId,
            salePageId = salePageId,
            skuId = skuId,
            qty = 1,
            source = "",
            isWholesale = 0,
            isQty1 = true,
        ).body()
        if (returnCode == null) {
            return AddToCartResult.Error("")
        }
        // Only API5101 counts as success; any other code carries the server's Message into the
        // error.
        return if (ApiCode.API5101.name == returnCode.ReturnCode) {
            AddToCartResult.Success
        } else {
            AddToCartResult.Error(errorMsg = returnCode.Message)
        }
    }

    suspend fun getRegularOrderInfo(productId: String): SalePageRegularOrder? {
        val regularResponse = WebApiClient.webCdnService.getRegularSalePageSetting(shopId, productId).body()
        // Data is returned only for API0001; a missing body or any other code gives null.
        return if (regularResponse != null && ApiCode.API0001.name == regularResponse.returnCode) {
            regularResponse.data
        } else {
            null
        }
    }

    suspend fun getSalePageV2Info(shopId: Int, productId: String): SalePageWrapper {
        val salePageV2Info = WebApiClient.webCdnService.getSalePageV2Info(
            shopId, productId, AppConfig.salePageVersion, "AndroidApp", true, null,
        )?.body()
        if (salePageV2Info != null) {
            if (ApiCode.API0001.name == salePageV2Info.returnCode) {
                return SalePageWrapper(salePageV2Info)
            }
        }
        return SalePageWrapper.EMPTY
    }

    /** Makes the sale page a favourite or not, on the backend and on the device. */
    suspend fun setFavorite(context: android.content.Context, salePageId: Int, favorite: Boolean) {
        // The local store is written after the backend call, so an exception from that call leaves
        // the device flag unchanged.
        if (favorite) WebApiClient.insertTraceSalePageItem(salePageId.toString(), shopId.toString())
        else com.torlanix.retrofit.ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.deleteTraceSalePageItem(shopId, salePageId))
        app.trace.TraceLocalStore(context).set(salePageId, favorite)
    }

    suspend fun modifyCartItemQty(salePageId: Int, skuId: Int, qty: Int): CmsBannerClickListener {
        val modifyCartResponse = CartApi.api.modifyShoppingCartItemQty(
            shopId, ModifyShoppingCartItemRequest(shopId, salePageId, skuId, qty),
        ).body()

        val modifyCartResponseCode = modifyCartResponse?.returnCode

        // API5110 yields Updated with the server's item values, using 0 or an empty message where
        // fields are missing; any other code, or a missing body, yields Failure.
        return if (ApiCode.API5101.name == modifyCartResponseCode) {
            CmsBannerClickListener.Success
        } else if (ApiCode.API5110.name == modifyCartResponseCode) {
            CmsBannerClickListener.Updated(
                salePageId = modifyCartResponse?.data?.shoppingCartItem?.salePageId ?: 0,
                qty = modifyCartResponse?.data?.shoppingCartItem?.qty ?: 0,
                msg = modifyCartResponse?.message ?: "",
            )
        } else {
            CmsBannerClickListener.Failure(
                msg = modifyCartResponse?.message ?: "",
            )
        }
    }
}
