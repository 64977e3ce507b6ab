/*
 * Requests the shipping status for memberId on every collection and emits the response body once.
 * A null body emits nothing, so the flow completes empty.
 */
package zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.ShippingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShippingStatusFlow(
    private val memberId: Int
) : Flow<ShippingStatus> {
    override suspend fun collect(collector: FlowCollector<ShippingStatus>) {
        val response = WebApiClient.webApiService.getShippingStatusForUser(memberId)
        val shippingStatus = response.body()

        shippingStatus?.run {
            collector.emit(this)
        }
    }
}
