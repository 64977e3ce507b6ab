/*
 * Suspend function value that, when invoked, sends the stored passcode with user id and token to
 * the service's passcode check.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeRequest

class CheckPasscodeSuspendLambda(
    private val repo: WalletRepo,
    private val userId: String,
    private val token: String,
    private val passcode: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repo.api.service().checkPasscode(userId, token, PasscodeRequest(passcode, false))
}
