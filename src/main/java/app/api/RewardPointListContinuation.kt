/*
 * Passes filterStartTime to getRewardPointList and returns the response after
 * ApiResponseUnwrapper.unwrap.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun getRewardPointList(
    filterStartTime: Int,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webApiService.getRewardPointList(filterStartTime),
)
