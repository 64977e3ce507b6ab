/*
 * Wraps a card-item callback and its item as a no-argument action.
 */
package app.wallet.ui

class BlockInvoker(
    val block: (CreditCardManageItemData) -> Unit,
    val item: CreditCardManageItemData
) : () -> Unit {
    override fun invoke() = block(item)
}
