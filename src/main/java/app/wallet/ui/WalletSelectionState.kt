package app.wallet.ui

class WalletSelectionState(var selectedIndex: Int = 0)
