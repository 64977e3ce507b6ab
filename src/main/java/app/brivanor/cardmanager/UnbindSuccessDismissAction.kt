/*
 * Dismiss callback for the bind-card screen. The popup is always closed, and back is pressed
 * afterwards only when the result's shouldGoBack flag is set, as BindCardObserver uses it for
 * error popups.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class UnbindSuccessDismissAction(
    private val cardResult: ShowErrorMessage,
    private val popup: NormalCustomPopup,
    private val fragment: MemberBindCardFragment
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
