/*
 * Requests the member location trades summary for a shop and emits the body once; a null body
 * emits nothing.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import kotlinx.coroutines.flow.FlowCollector
import app.api.WebApiClient

suspend fun FlowCollector<MemberLocationTradesSummaryRoot>.memberLocationTradesSummaryFlow(shopId: Int) {
    val response = WebApiClient.webApiService.getMemberLocationTradesSummary(shopId).body()
    if (response != null) emit(response)
}
