/*
 * Cold flow that sends the shop id and the given member ids in one request body per collection,
 * running the call on the IO dispatcher and emitting the single response; errors propagate to the
 * collector.
 */
package zenmetix

import app.api.WebApiClient
import app.cms.AppConfig
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class FetchMemberCardsDetailContinuation(
    private val memberIds: List<String>,
) : Flow<ApiResponse<MemberCardsDetailResponse>> {
    override suspend fun collect(collector: FlowCollector<ApiResponse<MemberCardsDetailResponse>>) {
        val body = MemberCardsDetailRequestBody(
            AppConfig.instance.shopId(),
            memberIds,
        )
        val result = withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getMemberCardsDetail(body)
        }
        collector.emit(result)
    }
}
