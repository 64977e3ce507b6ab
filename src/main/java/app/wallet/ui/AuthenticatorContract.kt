/*
 * Biometric authentication built on a Cipher. It clears stored preferences, runs a prompt that
 * reports through three outcome callbacks, and reports its setup state.
 */
package app.wallet.ui

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.BiometricError
import com.garravio.sdk.wallet.SetupResult
import javax.crypto.Cipher

interface AuthenticatorContract {
    fun clearPreferences()
    fun authenticate(
        activity: FragmentActivity,
        cipher: Cipher,
        onError: (error: BiometricError) -> Unit,
        onSucceedButError: (exception: Exception) -> Unit,
        onSucceed: (crypto: BiometricPrompt.CryptoObject) -> Unit,
    )
    fun getAuthState(): SetupResult
}
