/*
 * A click action that starts unbinding a card on the fragment's view model and closes the popup.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import kotlinx.coroutines.launch

class UnbindCardAction constructor(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItem,
    private val popup: UnbindAndTransferPointMemberCardPopup
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            viewModelScope.launch {
                UnbindAndTransferPointCoroutine(false, this@apply, card)()
            }
        }
        // The popup is dismissed right away, without waiting for the launched unbind to finish.
        popup.dismiss()
    }
}
