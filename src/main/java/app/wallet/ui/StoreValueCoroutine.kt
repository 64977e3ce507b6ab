/*
 * Sends one stored-value request for a wallet, account and card through the repo's API service,
 * wrapping label, payload, version, timestamp and a PasscodeCallback built from secret in a
 * WalletRequest, and returns the service's untyped result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeCallback
import com.garravio.sdk.wallet.WalletRequest

class StoreValueCoroutine(
    private val repo: WalletRepo,
    private val walletId: String,
    private val accountId: String,
    private val cardId: String,
    private val label: String,
    private val payload: String,
    private val version: Int,
    private val timestamp: String,
    private val secret: String
) {
    suspend fun invoke(): Any? {
        return repo.api.service().storedValue(
            walletId,
            accountId,
            cardId,
            WalletRequest(
                label,
                payload,
                version,
                timestamp,
                PasscodeCallback(secret)
            )
        )
    }
}
