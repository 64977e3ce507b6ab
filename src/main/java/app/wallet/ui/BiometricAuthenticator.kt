/*
 * Runs a crypto-bound biometric prompt and stores small byte values in shared preferences as
 * Base64 strings. The lateinit fields must be assigned, and authState and preferences set, before
 * use. The storage and state methods throw IllegalArgumentException while their field is null.
 * authenticate wraps the caller's three lambdas in a BiometricAuthCallback, so prompt outcomes
 * reach the caller only through those lambdas.
 */
package app.wallet.ui

import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.BiometricError
import com.garravio.sdk.wallet.SetupResult
import java.util.concurrent.Executor
import javax.crypto.Cipher

internal class BiometricAuthenticator(
    private val uuid: String
) : AuthenticatorContract {
    internal lateinit var executor: Executor
    internal lateinit var biometricManager: BiometricManager
    internal lateinit var promptInfo: BiometricPrompt.PromptInfo
    internal var authState: SetupResult? = null
    internal var preferences: SharedPreferences? = null
    /**
     * Does nothing when preferences is still null, unlike saveBytes and loadBytes, which throw.
     */
    override fun clearPreferences() {
        preferences?.edit()?.clear()?.apply()
    }

    override fun authenticate(
        activity: FragmentActivity,
        cipher: Cipher,
        onError: (error: BiometricError) -> Unit,
        onSucceedButError: (exception: Exception) -> Unit,
        onSucceed: (crypto: BiometricPrompt.CryptoObject) -> Unit
    ) {
        val callback = BiometricAuthCallback(
            onSucceed = onSucceed,
            onSucceedButError = onSucceedButError,
            onError = onError
        )
        val biometricPrompt = BiometricPrompt(
            activity,
            executor,
            callback
        )
        // The prompt is shown only when setup succeeded; otherwise nothing happens and none of the
        // callbacks is ever called.
        if (authState == SetupResult.Success) {
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }
    }

    fun saveBytes(key: String, iv: ByteArray) {
        val p = preferences ?: throw IllegalArgumentException("did you init Biometrics yet?")
        // Base64 text lets raw bytes, such as a cipher IV, be kept as a preference string;
        // loadBytes reverses it with the same flags.
        val str = Base64.encodeToString(iv, Base64.DEFAULT)
        p.edit().putString(key, str).apply()
    }

    fun loadBytes(key: String): ByteArray? {
        val p = preferences ?: throw IllegalArgumentException("did you Biometrics yet?")
        // Returns null when the key was never saved.
        return p.getString(key, null)?.let {
            Base64.decode(it, Base64.DEFAULT)
        }
    }

    override fun getAuthState(): SetupResult {
        return authState
            ?: throw IllegalArgumentException("biometrics should be init first!")

    }

    class BiometricAuthCallback(
        private val onSucceed: (crypto: BiometricPrompt.CryptoObject) -> Unit,
        private val onSucceedButError: (exception: Exception) -> Unit,
        private val onError: (error: BiometricError) -> Unit,
    ) : BiometricPrompt.AuthenticationCallback() {

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // Sorts prompt error codes into BiometricError groups, so for example ERROR_TIMEOUT
            // becomes Current and ERROR_LOCKOUT becomes Lockout. Any code not listed returns
            // early, so onError is not called for it.
            val error = when (errorCode) {
                BiometricPrompt.ERROR_HW_UNAVAILABLE, BiometricPrompt.ERROR_NO_SPACE, BiometricPrompt.ERROR_CANCELED, BiometricPrompt.ERROR_VENDOR, BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                    BiometricError.Permanent
                }

                BiometricPrompt.ERROR_UNABLE_TO_PROCESS, BiometricPrompt.ERROR_TIMEOUT -> {
                    BiometricError.Current
                }

                BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                    BiometricError.Lockout
                }

                BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    BiometricError.Cancel
                }

                BiometricPrompt.ERROR_NO_BIOMETRICS, BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> BiometricError.UserSettings
                else -> return
            }
            onError(error)
        }

        /**
         * Failed attempts, such as an unrecognised biometric, are not passed to any caller
         * callback.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // A result without a CryptoObject calls nothing; an exception thrown inside onSucceed
            // is caught and passed to onSucceedButError.
            try {
                result.cryptoObject?.let {
                    onSucceed(it)
                }
            } catch (e: Exception) {
                onSucceedButError(e)
            }
        }
    }
}
