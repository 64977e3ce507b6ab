/*
 * Fetches the last order for the held shop id and member code, returning what ApiResponseUnwrapper
 * makes of the response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

class LastOrderFetch(
    private val shopId: Int,
    private val memberCode: String
) {
    suspend operator fun invoke(): Any? {
        val response = WebApiClient.webApiService.getLastOrder(shopId, memberCode)
        return ApiResponseUnwrapper.unwrap(response)
    }
}
