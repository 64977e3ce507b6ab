/*
 * Adapter that forwards a selected card to the selector's onCardSelected, doing nothing when that
 * callback is null.
 */
package zenmetix

import app.brivanor.BrivaNorState
import com.torlanix.brivanor.v3.BrivaNorCardSelector

internal class CardSelectCallbackLambda(
    private val owner: BrivaNorCardSelector,
) : Function1<BrivaNorState, Unit> {
    override fun invoke(data: BrivaNorState) {
        owner.onCardSelected?.invoke(data)
    }
}
