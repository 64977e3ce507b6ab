package app.api

import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody

/**
 * The body goes straight to unbindMemberCard; the return type comes from the service.
 */
suspend fun unbindMemberCard(
    body: MemberCardUnbindRequestBody,
) = ApiServiceHolder.webApiService.unbindMemberCard(body)
