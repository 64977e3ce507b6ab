/*
 * Starts card removal for a tapped card by asking the view model to run the Remove operation with
 * a RemoveCardAction bound to that card.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

/**
 * 開啟移除會員卡功能
 */
class RemoveCardClickAction(private val fragment: MemberCardManagerFragment) : (MemberCardItem) -> Unit {
    override fun invoke(wrapper: MemberCardItem) {
        fragment.viewModel.runOperation(
            operationType = MembershipCardOperationType.Remove,
            action = RemoveCardAction(fragment, wrapper)
        )
    }
}
