/*
 * Function object that, for a card item, asks the fragment's view model to run the SetDefaultCard
 * operation with a block launching setDefaultCard on the item's code in viewModelScope.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import kotlinx.coroutines.launch

class SetDefaultCardLambda(private val fragment: MemberCardManagerFragment) : (MemberCardItem) -> Unit {
    override fun invoke(wrapper: MemberCardItem) {
        fragment.viewModel.runOperation(
            MembershipCardOperationType.SetDefaultCard,
            {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.setDefaultCard(wrapper.code) }
            },
        )
    }
}
