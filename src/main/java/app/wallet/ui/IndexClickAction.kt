/*
 * Passes a digit key's value to onIndexClick; item must be a PinKey.Digit.
 */
package app.wallet.ui

class IndexClickAction(
    private val onIndexClick: (Int) -> Unit,
    private val item: PinKey,
) : () -> Unit {
    override fun invoke() {
        onIndexClick((item as PinKey.Digit).value)
    }
}
