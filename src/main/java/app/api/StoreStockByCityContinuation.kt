/*
 * Queries stock for one SKU by city through the CDN service, unwrapping the response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun StoreStockByCityContinuation(cityId: Int, skuId: Long, pageSize: Int) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webCdnService.getStoreStockByCity(cityId, skuId, pageSize))
