/*
 * Flow collector that syncs each emitted VIP member item into the view model's member profile,
 * then refreshes the screen using the view model's current state.
 */
package zenmetix

import com.torlanix.data.model.brivanor.VipMemberItemData
import kotlinx.coroutines.flow.FlowCollector
import vipmember.VipMemberSync

class VipMemberItemCollector(
    private val viewModel: BrivaNorViewModelV3,
) : FlowCollector<VipMemberItemData> {

    override suspend fun emit(value: VipMemberItemData) {
        VipMemberSync(
            null,
            viewModel.memberProfile,
        ).syncMemberData(value)

        viewModel.refreshBrivaNor(viewModel.brivaNorState)
    }

}
