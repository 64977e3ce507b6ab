/*
 * Replaces BiometricPrompt.authenticate under Robolectric, so no prompt is shown. The call only
 * stores a pending action. A test later calls touch() to run that action, which delivers success
 * with the app's own CryptoObject through the caller's executor. pending is static, so touch()
 * acts on the latest authenticate call, and it throws NullPointerException if none is waiting.
 */
package wallet

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/** Stand-in for the fingerprint sensor: the prompt waits for touch(), then hands the app's cipher back. */
@Implements(BiometricPrompt::class)
class SensorStandIn {
    companion object {
        var pending: (() -> Unit)? = null

        fun touch() = pending!!().also { pending = null }
    }

    @Implementation
    protected fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        // The success result carries the same crypto object that authenticate received, so the app
        // gets its own cipher back.
        pending = { executor.execute { callback.onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)) } }
    }
}
