/*
 * Reports biometric success as a Boolean, then copies the session source's current state into the
 * fragment's view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.WalletFragment

class ResultCallback(
    val onResult: (Boolean) -> Unit,
    val owner: WalletFragment,
    val source: SessionSource
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        onResult(result == BiometricResult.Success)
        // Requires a SessionSourceImpl; any other source throws ClassCastException.
        owner.viewModel().setState((source as SessionSourceImpl).currentState())
    }
}
