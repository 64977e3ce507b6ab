/*
 * Captures a modifier and selection callback, then draws CardItemRow with them when invoked during
 * composition.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.WalletFormatter

class ContentLambda(
    val modifier: Modifier,
    val onSelect: (WalletFormatter) -> Unit
) {
    @Composable
    operator fun invoke() {
        CardItemRow(modifier, onSelect)
    }
}
