/*
 * Binds an item to an action so it can run as a no-argument callback.
 */
package app.wallet.ui

class InvokeWithArgLambda(
    private val action: (CreditCardManageItemData) -> Unit,
    private val item: CreditCardManageItemData
) : Function0<Unit> {
    override fun invoke() {
        action(item)
    }
}
