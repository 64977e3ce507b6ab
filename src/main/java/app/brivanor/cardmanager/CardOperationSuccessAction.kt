/*
 * Reports a finished card operation to the fragment's view model with the acted-on card's code and
 * the other card's code, empty when there is none, then closes the success popup.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class CardOperationSuccessAction(
    val fragment: MemberCardManagerFragment,
    val card: MemberCardItem,
    val otherCard: MemberCardItem?,
    val popup: MemberCardOperationSuccessPopup
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onCardOperationSuccess(
            oldCode = card.code,
            newCode = otherCard?.code.orEmpty()
        )
        popup.dismiss()
    }
}
