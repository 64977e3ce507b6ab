/*
 * Closes the transfer-success popup: it reloads the card list so the moved points show, then
 * dismisses the popup.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class TransferPointSuccessAction(private val fragment: MemberCardManagerFragment, private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.fetchCards()
        popup.dismiss()
    }
}
