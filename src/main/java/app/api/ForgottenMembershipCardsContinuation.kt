/*
 * Sends the request body to the forgotten-membership-cards call, returning what
 * ApiResponseUnwrapper extracts from the response.
 */
package app.api

import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun ForgottenMembershipCardsContinuation(requestBody: ForgottenMembershipCardsRequestBody) =
    ApiResponseUnwrapper.unwrap(ApiServiceHolder.webApiService.getForgottenMembershipCards(requestBody))
