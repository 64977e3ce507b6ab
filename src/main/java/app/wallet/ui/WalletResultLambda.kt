package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import com.garravio.sdk.wallet.WalletFragment

/** The biometric switch's outcome: shows it, and lets back work again. */
class WalletResultLambda(private val fragment: WalletFragment, private val callback: OnBackPressedCallback) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.viewModel.updateBiometricEnabled(enabled)
        callback.isEnabled = false
    }
}
