/*
 * Fetches the member's setting list from the CDN service and emits the response body to the
 * collector.
 */
package zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import kotlinx.coroutines.flow.FlowCollector

class BrivaNorSettingListFlow(private val memberId: Int) {
    suspend operator fun invoke(emitter: FlowCollector<BrivanorSettingListReturnCode>) {
        val response = WebApiClient.webCdnService.getBrivaNorSettingList(memberId)
        // A null body emits nothing.
        response.body()?.let { returnCode ->
            emitter.emit(returnCode)
        }
    }
}
