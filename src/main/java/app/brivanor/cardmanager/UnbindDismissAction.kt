/*
 * Dismiss callback for a card manager popup. It always closes the popup, and when the held
 * result's shouldGoBack is true it then presses back on the activity.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class UnbindDismissAction(
    private val cardResult: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: MemberCardManagerFragment
) : () -> Unit {
    override fun invoke() {
        if (cardResult.shouldGoBack) {
            popup
                .dismiss()
            fragment
                .requireActivity()
                .onBackPressed()
        } else {
            popup.dismiss()
        }
    }
}
