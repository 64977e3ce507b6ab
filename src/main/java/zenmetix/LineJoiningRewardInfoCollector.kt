/*
 * Writes each reward info value from the flow into the view model's repository cache, replacing
 * what was there.
 */
package zenmetix

import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LineJoiningRewardInfoCollector(
    private val viewModel: BrivaNorViewModelV3,
) : FlowCollector<LineJoiningRewardInfo> {
    override suspend fun emit(value: LineJoiningRewardInfo) {
        viewModel.repo.cache.lineJoiningRewardInfo = value.data
    }
}
