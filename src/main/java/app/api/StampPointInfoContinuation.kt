/*
 * Fetches a shop's stamp point info and unwraps the API response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun StampPointInfoContinuation(shopId: Int) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webApiService.getStampPointInfo(shopId))
