/*
 * Reads selectedIndex at call time, not at creation, and passes it to callback.
 */
package app.wallet.ui

internal class SelectionCallback(
    private val callback: (loc: Int) -> Unit,
    private val state: WalletSelectionState
) : () -> Unit {
    override fun invoke() {
        callback(state.selectedIndex)
    }

}
