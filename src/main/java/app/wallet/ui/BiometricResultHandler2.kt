/*
 * Handles a biometric prompt's outcome for the given fragment: success moves on to the passcode
 * screen, and any other result shows an error with a retry action.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment
import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.NavigationMode
import com.garravio.sdk.wallet.PasscodeFragment

internal class BiometricResultHandler2(private val fragment: BiometricFragment) :
    (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        when (result) {
            // The passcode screen is added with its own class name as the navigation tag.
            BiometricResult.Success -> fragment.requireActivity().navigate(
                fragment = PasscodeFragment(),
                mode = NavigationMode.PopStackAndAdd,
                tag = PasscodeFragment::class.java.name
            )

            else -> R.string.biometrics_encrypt_fail.let { messageId ->
                fragment.showError(null, message = fragment.getString(messageId), action = BiometricRetryAction(fragment))
            }
        }
    }
}
