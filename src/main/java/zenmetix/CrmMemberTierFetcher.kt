/*
 * Fetches the CRM member tier for a member id, and emits it to the collector only when the
 * response body is not null.
 */
package zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.CrmMemberTierData
import kotlinx.coroutines.flow.FlowCollector

class CrmMemberTierFetcher(private val collector: FlowCollector<CrmMemberTierData>, private val memberId: Int) {
    suspend fun fetch() {
        val result = WebApiClient.webApiService.getCrmMemberTier(memberId).body()

        if (result != null) {
            collector.emit(result)
        }
    }
}
