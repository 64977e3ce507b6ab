package app.wallet.ui

/** A row of the card switch dialog; T is the icon's type. */
interface CardListItem<T> {
    val isEnabled: Boolean
}
