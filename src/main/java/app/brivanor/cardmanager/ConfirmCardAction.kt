/*
 * Popup confirm callback that hands the held card to the manager screen's view model for
 * confirmation, then dismisses the popup.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ConfirmCardAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItem,
    private val popup: NormalCustomPopup
) : () -> Unit {
    override fun invoke() {
        fragment
            .viewModel
            .confirmCard(card)
        popup
            .dismiss()
    }
}
