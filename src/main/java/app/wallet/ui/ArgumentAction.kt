/*
 * Binds one card item to an action so it can run argument-free.
 */
package app.wallet.ui

internal class ArgumentAction(
    private val action: (CreditCardManageItemData) -> Unit,
    private val item: CreditCardManageItemData
) : () -> Unit {
    override fun invoke() {
        action(item)
    }
}
