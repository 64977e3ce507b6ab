package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment

/** Tries biometric enrolment again from the passcode gate. */
class BiometricRetryAction(private val fragment: BiometricFragment) : () -> Unit {
    override fun invoke() = fragment.enrolBiometrics()
}
