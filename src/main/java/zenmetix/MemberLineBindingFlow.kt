/*
 * Requests getIsLineBinding for a shop and member and emits the body once; a null body emits
 * nothing.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector
import app.api.WebApiClient

suspend fun FlowCollector<MemberLineBinding>.memberLineBindingFlow(shopId: Int, memberId: Long) {
    val response = WebApiClient.webApiService.getIsLineBinding(shopId, memberId).body()
    if (response != null) emit(response)
}
