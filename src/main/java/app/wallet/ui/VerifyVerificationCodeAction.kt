/*
 * Suspending call verifying a user's code through the repository service, with session token and
 * device id in a VerifyRequest.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerifyRequest

class VerifyVerificationCodeAction(
    val repo: WalletRepo,
    val userId: String,
    val code: String,
    val sessionToken: String,
    val deviceId: String
) {
    suspend operator fun invoke() =
        repo.api.service().verifyCode(userId, code, VerifyRequest(sessionToken, deviceId))
}
