/*
 * Card list item for a stored-value switch that always reports itself enabled.
 */
package app.wallet.ui

data class StoredValueSwitchData(
    val iconSource: String, val title: String,
    val info: String
) : CardListItem<String> {
    override val isEnabled: Boolean
        get() = true
}
