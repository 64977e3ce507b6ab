/*
 * Queries stock for one SKU by area through the CDN service, unwrapping the response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun StoreStockByAreaContinuation(areaId: Int, skuId: Long, pageSize: Int) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webCdnService.getStoreStockByArea(areaId, skuId, pageSize))
