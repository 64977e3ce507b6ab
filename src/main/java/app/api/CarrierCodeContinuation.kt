/*
 * Fetches a seller's carrier code and returns ApiResponseUnwrapper's unwrapped value.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun CarrierCodeContinuation(sellerId: Int) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webApiService.getCarrierCode(sellerId))
