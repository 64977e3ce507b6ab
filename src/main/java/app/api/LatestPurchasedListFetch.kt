/*
 * Requests one page of the latest purchased list and returns what ApiResponseUnwrapper makes of
 * the raw response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

class LatestPurchasedListFetch(
    private val pageIndex: Int,
    private val pageSize: Int,
) {

    suspend operator fun invoke(): Any? {
        val response = WebApiClient.webApiService.getLatestPurchasedList(pageIndex, pageSize)
        return ApiResponseUnwrapper.unwrap(response)
    }
}
