package zenmetix

import com.torlanix.data.model.brivanor.VipMemberItemData
import app.api.WebApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that requests one VIP member item with the given shop, item, id type and version plus
 * a fixed true flag, emitting the body once.
 */
internal class FetchMemberItemContinuation(
    private val shopId: Int,
    private val itemId: Long,
    private val idType: Int,
    private val shopAppVersion: String,
) : Flow<VipMemberItemData?> {
    override suspend fun collect(collector: FlowCollector<VipMemberItemData?>) {
        val response = WebApiClient.webApiService.getVIPMemberItem(
            shopId,
            itemId,
            idType,
            shopAppVersion,
            true,
        )
        val result = response.body()
        // A null body emits nothing, so the flow completes empty.
        if (result != null) {
            collector.emit(result)
        }
    }
}
