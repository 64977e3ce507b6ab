/*
 * Turns the adapter's optional item-click callback into a plain function that does nothing while
 * the callback is null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter

internal class CardManagerCallbackForwarder(
    private val owner: CardManagerAdapter,
) : Function1<MemberCardItem, Unit> {
    override fun invoke(p0: MemberCardItem) {
        owner.onItemClick?.invoke(p0)
    }
}
