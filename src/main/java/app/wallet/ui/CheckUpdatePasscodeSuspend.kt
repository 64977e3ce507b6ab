/*
 * Builds a PasscodeRequest carrying the new passcode, with advance off and the old passcode as
 * callback key. It then sends it with walletId and passcode to checkUpdatePasscode on the repo's
 * service.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeCallback
import com.garravio.sdk.wallet.PasscodeRequest

class CheckUpdatePasscodeSuspend(
    private val repo: WalletRepo,
    private val walletId: String,
    private val passcode: String,
    private val newPasscode: String,
    private val oldPasscode: String,
) {
    /**
     * Returns the service result untyped as Any?, so callers must cast it.
     */
    suspend operator fun invoke(): Any? {
        val request =
            PasscodeRequest(
                passcode = newPasscode,
                advance = false,
                callback = PasscodeCallback(key = oldPasscode),
            )
        return repo.api.service().checkUpdatePasscode(walletId, passcode, request)
    }
}
