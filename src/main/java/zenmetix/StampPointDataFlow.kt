/*
 * Emits one StampPointInfo per collection, loaded for memberId only when the CMS pay-buy toggle is
 * on. Otherwise it emits a default instance, so collectors still get a value.
 */
package zenmetix

import app.api.StampPointInfoContinuation
import app.cms.CmsPreferences
import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class StampPointDataFlow(
    private val memberId: Int
) : Flow<StampPointInfo> {
    override suspend fun collect(collector: FlowCollector<StampPointInfo>) {
        // Comparing with true treats a null toggle result as off.
        val isPayBuyEnabled = CmsPreferences.getInstance().isPayBuyToggleOn() == true
        if (isPayBuyEnabled) {
            // The load runs on Dispatchers.IO, and emission then happens back in the collector's
            // context.
            val stampPointInfo = withContext(Dispatchers.IO) {
                StampPointInfoContinuation(memberId)
            }
            collector.emit(stampPointInfo)
        } else {
            collector.emit(StampPointInfo())
        }
    }
}
