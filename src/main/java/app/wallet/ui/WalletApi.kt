/*
 * Declares the wallet server's endpoints for Retrofit. Path parameters fill the URL template,
 * query parameters are appended, and bodies are serialised by the configured converter. Each call
 * suspends and returns the server's WalletResponse envelope. Most calls carry the session token as
 * the token query parameter. The passcode update calls use an access token and a client id
 * instead.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ItemClickAction
import com.garravio.sdk.wallet.ItemKeyFactory
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.PasscodeRequest
import com.garravio.sdk.wallet.PaymentStatusResponse
import com.garravio.sdk.wallet.ResetPasscodeRequest
import com.garravio.sdk.wallet.StoredValueResponse
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.VerifyRequest
import com.garravio.sdk.wallet.WalletRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The wallet payment server's REST API. */
interface WalletApi {
    /**
     * Logs in with a multipass; temporary is sent as a query flag, not in a body.
     */
    @POST("wallet/v1/login")
    suspend fun login(@Query("multipass") multipass: String, @Query("temporary") temporary: Boolean): WalletResponse<Multipass>

    /**
     * Primary, secondary and tertiary fill the type, bank and status filters; a null filter is
     * left out of the URL.
     */
    @GET("wallet/v1/users/{userId}/cards")
    suspend fun requestWithOptions(
        @Path("userId") userId: String, @Query("token") sessionToken: String, @Query("type") primary: String?,
        @Query("bank") secondary: String?, @Query("status") tertiary: String?,
    ): WalletResponse<WalletCards>

    /**
     * Adds a card for the given bank and replies with a card list.
     */
    @POST("wallet/v1/users/{userId}/cards")
    suspend fun addCard(@Path("userId") userId: String, @Query("token") sessionToken: String, @Query("bank") bank: String): WalletResponse<WalletCards>

    /**
     * Delete and set-default both reply with the whole card list rather than just the changed
     * card.
     */
    @DELETE("wallet/v1/users/{userId}/cards/{cardId}")
    suspend fun deleteCard(@Path("userId") userId: String, @Path("cardId") cardId: String, @Query("token") sessionToken: String): WalletResponse<WalletCards>

    @POST("wallet/v1/users/{userId}/cards/{cardId}/default")
    suspend fun setDefaultCard(@Path("userId") userId: String, @Path("cardId") cardId: String, @Query("token") sessionToken: String): WalletResponse<WalletCards>

    /**
     * The card id travels as the card query parameter, and the body carries the click action.
     */
    @POST("wallet/v1/users/{userId}/payment-code")
    suspend fun getPaymentCode(@Path("userId") userId: String, @Query("token") sessionToken: String, @Query("card") code: String, @Body body: ItemClickAction): WalletResponse<PaymentCode>

    /**
     * The forgotten-passcode variant of the verification request below; both reply with an Int.
     */
    @POST("wallet/v1/users/{userId}/verifications/forget")
    suspend fun sendForgetVerifications(@Path("userId") userId: String, @Query("token") sessionToken: String, @Body body: VerificationRequest): WalletResponse<Int>

    @POST("wallet/v1/users/{userId}/verifications")
    suspend fun sendVerifications(@Path("userId") userId: String, @Query("token") sessionToken: String, @Body body: VerificationRequest): WalletResponse<Int>

    /**
     * Checks a verification code placed in the path; no session token is sent.
     */
    @POST("wallet/v1/users/{userId}/verifications/{code}")
    suspend fun verifyCode(@Path("userId") userId: String, @Path("code") code: String, @Body body: VerifyRequest): WalletResponse<String>

    /**
     * An empty amount is still sent, as amount with no value.
     */
    @GET("wallet/v1/users/{userId}/recommendations")
    suspend fun getRecommendations(@Path("userId") userId: String, @Query("token") sessionToken: String, @Query("key") key: String, @Query("amount") amount: String): WalletResponse<TradeInfo>

    /**
     * Replies with the redirect URL as a plain string; the body supplies the key.
     */
    @POST("wallet/v1/users/{userId}/trades/redirect")
    suspend fun getRedirectUrl(@Path("userId") userId: String, @Query("token") sessionToken: String, @Body body: ItemKeyFactory): WalletResponse<String>

    @GET("wallet/v1/users/{userId}/trade")
    suspend fun getTransaction(@Path("userId") userId: String, @Query("token") sessionToken: String, @Query("card") code: String, @Query("trade") txId: String): WalletResponse<PaymentStatusResponse>

    @GET("wallet/v1/settings")
    suspend fun getSettings(): WalletResponse<WalletSettings>

    /**
     * Unlike the user calls, the user id goes in the query, alongside currency, merchant and
     * locale.
     */
    @GET("wallet/v1/payment-methods")
    suspend fun getPaymentMethods(@Query("user") uuid: String, @Query("currency") currency: String, @Query("merchant") merchantId: String, @Query("token") sessionToken: String, @Query("locale") locale: String): WalletResponse<WalletCards>

    @GET("wallet/v1/payment-methods/{methodId}")
    suspend fun getPaymentMethodDetail(@Path("methodId") methodId: String, @Query("currency") currency: String, @Query("merchant") merchantId: String, @Query("token") sessionToken: String): WalletResponse<CreditCardManageItemData>

    /**
     * Checks the passcode of a logged-in user by session token.
     */
    @POST("wallet/v1/users/{userId}/passcode/check")
    suspend fun checkPasscode(@Path("userId") userId: String, @Query("token") sessionToken: String, @Body body: PasscodeRequest): WalletResponse<PasscodeEnterErrorData>

    /**
     * This check and the update below use an access token and a client id, and neither names a
     * user in the path.
     */
    @POST("wallet/v1/passcode/check")
    suspend fun checkUpdatePasscode(@Query("token") accessToken: String, @Query("client") clientId: String, @Body body: PasscodeRequest): WalletResponse<PasscodeToken>

    @POST("wallet/v1/passcode")
    suspend fun updatePasscode(@Query("token") accessToken: String, @Query("client") clientId: String, @Body body: PasscodeRequest): WalletResponse<PasscodeToken>

    @POST("wallet/v1/users/{userId}/passcode/reset/check")
    suspend fun checkResetPasscode(@Path("userId") userId: String, @Query("token") sessionToken: String, @Body body: ResetPasscodeRequest): WalletResponse<PasscodeEnterErrorData>

    /**
     * The reset is authorised by the verification code query parameter, not by a session token.
     */
    @POST("wallet/v1/users/{userId}/passcode/reset")
    suspend fun resetPasscode(@Path("userId") userId: String, @Query("code") verificationCode: String, @Body body: PasscodeRequest): WalletResponse<PasscodeEnterErrorData>

    /**
     * Addressed by wallet, account and card ids in the path, with no token query parameter.
     */
    @POST("wallet/v1/wallets/{walletId}/accounts/{accountId}/cards/{cardId}/stored-value")
    suspend fun storedValue(@Path("walletId") walletId: String, @Path("accountId") accountId: String, @Path("cardId") cardId: String, @Body body: WalletRequest): WalletResponse<StoredValueResponse>

    /**
     * Pays the trade with the given card and replies with the payment status.
     */
    @POST("wallet/v1/users/{userId}/trades/{tradeId}/pay")
    suspend fun pay(@Path("userId") userId: String, @Path("tradeId") tradeId: String, @Query("token") sessionToken: String, @Query("card") cardId: String): WalletResponse<PaymentStatusResponse>
}
