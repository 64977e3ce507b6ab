/*
 * Sends the default-card body through the shared web API service and suspends until it replies.
 */
package app.brivanor.cardmanager

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody

suspend fun setDefaultMemberCardRequest(body: MemberDefaultCardSettingRequestBody) =
    WebApiClient.webApiService.setDefaultMembershipCard(body)
