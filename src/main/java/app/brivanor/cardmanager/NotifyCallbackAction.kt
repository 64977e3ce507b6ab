/*
 * Adapts the adapter's optional onPrimaryAction into a plain function; does nothing while it is
 * null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter

class NotifyCallbackAction(val viewModel: CardManagerAdapter) : (MemberCardItem) -> Unit {
    override fun invoke(it: MemberCardItem) {
        viewModel.onPrimaryAction?.invoke(it)
    }
}
