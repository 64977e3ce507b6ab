/*
 * Calls getIsMemberCardForgottenEnable for one shop and returns what ApiResponseUnwrapper makes of
 * the response.
 */
package app.api

import com.torlanix.retrofit.ApiResponseUnwrapper

class MemberCardForgottenEnableFetch(
    private val shopId: Int,
) {

    suspend operator fun invoke(): Any? {
        val response = WebApiClient.webApiService.getIsMemberCardForgottenEnable(shopId)
        return ApiResponseUnwrapper.unwrap(response)
    }
}
