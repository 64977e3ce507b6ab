/*
 * Sends the card-binding body to setDefaultMemberCard and returns the result of
 * ApiResponseUnwrapper.unwrap on its response.
 */
package app.api

import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.retrofit.ApiResponseUnwrapper

suspend fun bindMemberCard(
    body: MemberBindCardRequestBody,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webApiService.setDefaultMemberCard(body),
)
