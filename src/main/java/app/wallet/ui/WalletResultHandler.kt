/*
 * Tells onResult whether the result is Success, then refreshes the view model from the session
 * state; a session not of type WalletSessionImpl makes the cast throw.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.WalletScreen

internal class WalletResultHandler(
    private val onResult: (isSynced: Boolean) -> Unit,
    private val screen: WalletScreen,
    private val session: WalletSession
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        onResult(result == BiometricResult.Success)
        screen.viewModel.refresh((session as WalletSessionImpl).currentState())
    }
}
