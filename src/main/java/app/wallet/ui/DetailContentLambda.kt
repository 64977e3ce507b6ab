/*
 * Captures a card item, enabled flag and back callback, then renders them through CardItemRow when
 * invoked.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

internal class DetailContentLambda(
    private val state: CardItem,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        CardItemRow(state, enabled, onBack)
    }
}
