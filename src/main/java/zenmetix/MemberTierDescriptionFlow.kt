/*
 * Fetches the member tier calculation description from the web API service and emits the response
 * body to the collector.
 */
package zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import kotlinx.coroutines.flow.FlowCollector

class MemberTierDescriptionFlow(private val memberId: Int) {
    suspend operator fun invoke(emitter: FlowCollector<MemberTierCalculateDescription>) {
        val response = WebApiClient.webApiService.getMemberTierCalculateDescription(memberId)
        // A null body emits nothing.
        response.body()?.let { description ->
            emitter.emit(description)
        }
    }
}
