/*
 * Function object that hands each Long it receives to the verification view model's
 * setInitCountdown.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationScreen

internal class InitCountdownAction(private val screen: VerificationScreen) : (Long) -> Unit {
    override fun invoke(value: Long) {
        screen.verificationViewModel().setInitCountdown(value)
    }
}
