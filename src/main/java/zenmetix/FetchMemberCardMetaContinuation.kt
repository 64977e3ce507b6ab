/*
 * Cold flow that makes one member card meta request for the configured shop on the IO dispatcher
 * per collection, then emits the response on the collector's context; errors reach the collector.
 */
package zenmetix

import app.api.WebApiClient
import app.cms.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FetchMemberCardMetaContinuation : Flow<ApiResponse<MemberCardMetaResponse>> {
    override suspend fun collect(collector: FlowCollector<ApiResponse<MemberCardMetaResponse>>) {
        val result = withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getMemberCardMeta(
                AppConfig.instance.shopId(),
            )
        }
        collector.emit(result)
    }
}
