/*
 * A mutable selected index, 0 by default, which SelectableItem extends.
 */
package app.wallet.ui

open class WalletSelectionState(var selectedIndex: Int = 0)
