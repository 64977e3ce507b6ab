/*
 * Passes point to getRewardPointDetail and returns ApiResponseUnwrapper.unwrap's result.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun getRewardPointDetail(
    point: Int,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webApiService.getRewardPointDetail(point),
)
