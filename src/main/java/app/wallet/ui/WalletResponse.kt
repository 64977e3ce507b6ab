/*
 * The data shapes the payment server returns inside WalletResponse, and the error record callApi
 * builds from a failed answer.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardListState
import com.garravio.sdk.wallet.PasscodeValidateSettings
import com.garravio.sdk.wallet.VerificationCodeSettings
import com.garravio.sdk.wallet.WalletUser

/** The payment server's answer: code "Success" or an error name, with data. */
data class WalletResponse<T>(val code: String, val message: String?, val data: T?)

data class Multipass(val user: WalletUser, val sessionToken: String)

data class WalletCards(val cards: List<CreditCardManageItemData>, val storedValues: List<StoredCardCode>, val banks: List<CardListState.Option>?)

data class PaymentCode(val code: String, val expiresInMillis: Long, val accent: String?)

data class TradeInfo(val tradeId: String, val amount: Int, val currency: String, val status: String)

data class WalletSettings(val passcode: PasscodeValidateSettings, val verificationCode: VerificationCodeSettings)

/**
 * runRequest turns a successful answer into its (access token, user token) pair.
 */
data class PasscodeToken(val accessToken: String, val userToken: String)

/**
 * callApi builds this from a code that is neither Success nor a TokenErrorType name; runRequest
 * fails with its code.
 */
data class ErrorData(val code: String, val message: String?)
