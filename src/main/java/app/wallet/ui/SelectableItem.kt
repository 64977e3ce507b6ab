package app.wallet.ui

/** A row of a pick list; clicking it reports its index. */
class SelectableItem(val label: String, index: Int) : WalletSelectionState(index)
