/*
 * Suspend function value that asks the service to check a passcode reset. The old passcode goes in
 * the request and the new one goes inside its callback object.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeCallback
import com.garravio.sdk.wallet.ResetPasscodeRequest

class CheckResetPasscodeSuspendLambda(
    private val repo: WalletRepo,
    private val userId: String,
    private val token: String,
    private val old: String,
    private val new: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repo.api.service().checkResetPasscode(userId, token, ResetPasscodeRequest(old, false, PasscodeCallback(new)))
}
