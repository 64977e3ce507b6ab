package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

class UnbindCardDismissAction(val fragment: MemberCardManagerFragment, val event: MemberCardItem, val popup: UnbindAndTransferPointMemberCardPopup) : () -> Unit {
    override fun invoke() {
        // Starts the unbind-and-transfer on the view model, then dismisses the popup right after
        // the call returns.
        fragment.getViewModel().unbindAndTransferPoint(event)
        popup.dismiss()
    }
}
