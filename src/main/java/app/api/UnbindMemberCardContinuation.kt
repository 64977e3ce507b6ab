package app.api

import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.retrofit.ApiResponseUnwrapper

/**
 * The body goes straight to unbindMemberCard; the return type comes from unwrap.
 */
suspend fun unbindMemberCard(
    body: MemberCardUnbindRequestBody,
) = ApiResponseUnwrapper.unwrap(
    ApiServiceHolder.webApiService.unbindMemberCard(body),
)
