package app.wallet.ui

/** The card list's shared state: index is the default card's uuid. */
data class CardListState<T>(val index: T)
