/*
 * Fetches the member's present-with-purchase gift from the web API and emits the response body to
 * the collector.
 */
package zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.FullCostGift
import kotlinx.coroutines.flow.FlowCollector

class MemberPresentWithPurchaseFlow(private val memberId: Int) {
    suspend operator fun invoke(emitter: FlowCollector<FullCostGift>) {
        val response = WebApiClient.webApiService.getMemberPresentWithPurchase(memberId)
        // A null body emits nothing.
        response.body()?.let { gift ->
            emitter.emit(gift)
        }
    }
}
