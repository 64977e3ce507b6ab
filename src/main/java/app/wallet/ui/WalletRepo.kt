/*
 * Each method wraps one endpoint of a single ApiService in a suspend function. Each passes the
 * caller's user id and session token straight through. The call runs inside callApi, except for
 * the two verification sends, which use callVerificationApi. Callers must already hold a valid
 * user id and session token.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ItemClickAction
import com.garravio.sdk.wallet.ItemKeyFactory
import com.garravio.sdk.wallet.PasscodeCallback
import com.garravio.sdk.wallet.RedirectUrlRequest
import com.garravio.sdk.wallet.VerificationRequest

class WalletRepo(
    val domain: String,
    publishKey: String,
    locale: String,
) {
    /**
     * Built once from the constructor values, so every method shares the same domain, key and
     * locale.
     */
    val api = ApiService(domain, publishKey, locale)

    /**
     * Option slots that are not given reach the service as null.
     */
    suspend fun requestWithOptions(
        userId: String,
        sessionToken: String,
        primary: String? = null,
        secondary: String? = null,
        tertiary: String? = null,
    ) = callApi {
        api.service().requestWithOptions(userId, sessionToken, primary, secondary, tertiary)
    }

    suspend fun getPaymentCode(userId: String, sessionToken: String, code: String, channelKey: String, passcode: String?) =
        callApi {
            api.service().getPaymentCode(
                userId,
                sessionToken,
                code,
                ItemClickAction(channelKey, PasscodeCallback(passcode)),
            )
        }

    suspend fun sendForgetVerifications(userId: String, sessionToken: String, code: String) =
        callVerificationApi {
            api.service().sendForgetVerifications(userId, sessionToken, VerificationRequest(code))
        }

    suspend fun sendVerifications(userId: String, sessionToken: String, code: String) =
        callVerificationApi {
            api.service().sendVerifications(userId, sessionToken, VerificationRequest(code))
        }

    suspend fun getRecommendations(userId: String, sessionToken: String, recommendationKey: String, amount: String) =
        callApi {
            api.service().getRecommendations(userId, sessionToken, recommendationKey, amount)
        }

    suspend fun getRedirectUrl(userId: String, sessionToken: String, code: String, channelKey: String) =
        callApi {
            // Here code and channel key are nested into one ItemKeyFactory argument, while
            // getPaymentCode passes code separately.
            api.service().getRedirectUrl(userId, sessionToken, ItemKeyFactory(code, RedirectUrlRequest(channelKey)))
        }

    suspend fun getTransaction(userId: String, sessionToken: String, code: String, txId: String) =
        callApi {
            api.service().getTransaction(userId, sessionToken, code, txId)
        }
}
