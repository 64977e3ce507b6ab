/*
 * Stores the result of the member binding request in the view model. API0002 and every other code
 * mark member data ready, while API0001 sets readiness from the response and also updates
 * isLineBinding.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberLineBinding
import kotlinx.coroutines.flow.FlowCollector
import api.ApiCode

class MemberLineBindingCollector(
    private val viewModel: BrivaNorViewModelV3
) : FlowCollector<MemberLineBinding> {
    override suspend fun emit(value: MemberLineBinding) {
        when (value.returnCode) {
            ApiCode.API0001.toString() -> {
                // For API0001, isLineBinding is the negation of value.data, so true gives ready
                // with isLineBinding false.
                viewModel.brivaNorRepo.memberWrapper.isDataReady = value.data
                viewModel.isLineBinding.value = !value.data
            }

            ApiCode.API0002.toString() -> {
                viewModel.brivaNorRepo.memberWrapper.isDataReady = true
            }

            else -> {
                viewModel.brivaNorRepo.memberWrapper.isDataReady = true
            }
        }
    }
}
