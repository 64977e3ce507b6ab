/*
 * Passes shop, referee code and flag to the referee call and unwraps the response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun HasRefereeContinuation(shopId: Int, refereeCode: String, flag: Boolean) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webApiService.getIsHasReferee(shopId, refereeCode, flag))
