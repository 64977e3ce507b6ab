/*
 * Forwards a MemberCardItem to the adapter's onSecondaryAction when set, otherwise does nothing.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter

class NotifyCallbackAction2(val viewModel: CardManagerAdapter) : (MemberCardItem) -> Unit {
    override fun invoke(it: MemberCardItem) {
        viewModel.onSecondaryAction?.invoke(it)
    }
}
