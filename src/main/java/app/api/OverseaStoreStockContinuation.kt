/*
 * Fetches SKU stock from webCdnService, not webApiService, and returns the unwrapped response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun getOverseaStoreStock(
    saleProductSKUId: Int,
    timestamp: Long,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webCdnService.getOverseaStoreStock(saleProductSKUId, timestamp),
)
