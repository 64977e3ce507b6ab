/*
 * Fetches one store's stock description from the CDN service, unwrapping the response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun StoreStockDescriptionContinuation(storeId: Int) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webCdnService.getStoreStockDescription(storeId))
