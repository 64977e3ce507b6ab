/*
 * Lets callers get a screen's verification view model from that screen.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import app.wallet.ui.VerificationViewModel

internal interface VerificationScreen {
    fun verificationViewModel(): VerificationViewModel<VerificationResult>
}
