/*
 * Function object that hands each Long it receives to the verification view model's
 * setResendCountdown.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationScreen

internal class ResendCountdownAction(private val screen: VerificationScreen) : (Long) -> Unit {
    override fun invoke(value: Long) {
        screen.verificationViewModel().setResendCountdown(value)
    }
}
