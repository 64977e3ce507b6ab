/*
 * Action that asks the given biometric fragment to refresh its wallet.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment

class RefreshWalletLambda(private val f: BiometricFragment) : () -> Unit {
    override fun invoke() {
        f.refreshWallet()
    }
}
