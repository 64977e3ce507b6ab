package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

class UnbindCardDismissAction(val fragment: MemberCardManagerFragment, val event: MemberCardItem, val popup: UnbindAndTransferPointMemberCardPopup) : () -> Unit {
    override fun invoke() {
        // Unbinds without moving the points, then dismisses the popup right after the call returns.
        fragment.viewModel.confirmCard(event)
        popup.dismiss()
    }
}
