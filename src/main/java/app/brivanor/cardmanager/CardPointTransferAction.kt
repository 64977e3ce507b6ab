/*
 * Callback for the point-transfer sheet: it asks the manager screen's view model to transfer the
 * entered amount string to the held card's code, then closes the sheet.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet

class CardPointTransferAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItem,
    private val sheet: CardPointTransferBottomSheet
): (String) -> Unit {
    override fun invoke(amount: String) {
        fragment
            .viewModel
            .transferPoint(card.code, amount)
        sheet
            .dismiss()
    }
}
