/*
 * Suspends while the repo's service resets the user's passcode with a verification code, wrapping
 * the new passcode and its confirmation in one request.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeCallback
import com.garravio.sdk.wallet.PasscodeRequest

internal suspend fun ResetPasscodeCoroutine(walletRepo: WalletRepo, userId: String, verificationCode: String, newPasscode: String, passcodeConfirmation: String) = walletRepo
    .api
    .service()
    .resetPasscode(
        userId,
        verificationCode,
        PasscodeRequest(newPasscode, true, PasscodeCallback(passcodeConfirmation))
    )
