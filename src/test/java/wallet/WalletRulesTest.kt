package wallet

import androidx.biometric.BiometricPrompt
import app.wallet.ui.BiometricAuthenticator
import app.wallet.ui.PaymentStatusHandler
import app.wallet.ui.PaymentViewModel
import app.wallet.ui.TradeState
import app.wallet.ui.VerificationResult
import app.wallet.ui.VerificationUseCase
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.WalletObserver
import com.garravio.sdk.wallet.BiometricError
import com.garravio.sdk.wallet.CardBrand
import com.garravio.sdk.wallet.PaymentStatusResponse
import com.garravio.sdk.wallet.WalletResultCode
import com.garravio.sdk.wallet.WalletStatus
import com.garravio.sdk.wallet.WalletUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletRulesTest {
    @Test
    fun biometricErrorsMapToKindsAndUnknownCodesAreIgnored() {
        val errors = mutableListOf<BiometricError>()
        // The third lambda receives mapped errors; the first two are left empty.
        val callback = BiometricAuthenticator.BiometricAuthCallback({}, {}, { errors += it })
        // Lockout maps to Lockout, timeout to Current and the negative button to Cancel. The
        // unknown code 999 adds nothing, so exactly three errors are recorded.
        callback.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "")
        callback.onAuthenticationError(BiometricPrompt.ERROR_TIMEOUT, "")
        callback.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "")
        callback.onAuthenticationError(999, "")
        assertEquals(listOf(BiometricError.Lockout, BiometricError.Current, BiometricError.Cancel), errors)
        // Loading bytes for key "k" of user "u" must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { BiometricAuthenticator("u").loadBytes("k") }
    }

    @Test
    fun smsCountdownIsMinutesAndSecondsOrPlainSeconds() {
        // verifyCodeWithTimer throws if it is ever called, which proves that an empty code is
        // never sent.
        val viewModel = VerificationViewModel(object : VerificationUseCase<VerificationResult> {
            override val result = androidx.lifecycle.MutableLiveData<VerificationResult>()
            override suspend fun resendVerificationRequest(method: String) = Unit
            override suspend fun verifyCodeWithTimer(code: String, method: String) = throw AssertionError("an empty code is not sent")
        })
        // 125000 ms is 125 s, written as 02:05. 59999 ms is 59 s after dropping the fraction, and
        // under a minute it is written as plain seconds, 59.
        viewModel.setInitCountdown(125_000)
        viewModel.setResendCountdown(59_999)
        assertEquals("02:05", viewModel.noReceiveSMSSectionState.value!!.initCountdown)
        assertEquals("59", viewModel.noReceiveSMSSectionState.value!!.resendCountdown)
        // verify on an empty field must return without reaching the fake, or its AssertionError
        // would fail the test.
        viewModel._verifyCodeFieldState.value!!.verify()
    }

    @Test
    fun tradeStatusSetsTheDetailOnlyWhenSettled() {
        val viewModel = PaymentViewModel(app.wallet.ui.WalletRepo("http://localhost/", "k", "en"), "t", WalletUser("u", "c", WalletStatus.Active, true))
        // A Pending status leaves the trade state at Idle(null).
        PaymentStatusHandler(viewModel)(PaymentStatusResponse("Pending", 10, "TWD", "visa", "4242", null))
        assertEquals(TradeState.Idle(null), viewModel.tradeState.value)
        // Success with 1234 gives NT$1,234 with digit grouping. The unknown brand falls back to
        // CreditCard, and the missing time stays null.
        PaymentStatusHandler(viewModel)(PaymentStatusResponse("Success", 1234, "TWD", "unknown", "4242", null))
        val detail = viewModel.tradeState.value as TradeState.Detail
        assertEquals("NT$1,234", detail.amountText)
        assertEquals(CardBrand.CreditCard, detail.cardBrand)
        assertNull(detail.transactionTime)
    }

    @Test
    fun passcodeStateAndTokenErrorsBecomeResultCodes() {
        // The activity is only built, not created, which is enough for it to receive a result
        // intent.
        val activity = org.robolectric.Robolectric.buildActivity(com.garravio.sdk.wallet.WalletActivity::class.java).get()
        // A token error sets the result code to the enum's name.
        WalletObserver(activity, 1).onChanged(com.garravio.sdk.wallet.TokenErrorType.TokenAbandoned)
        assertEquals("TokenAbandoned", org.robolectric.Shadows.shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
        // A PasscodeState built with false gives UserNotActive.
        WalletObserver(activity, 0).onChanged(com.garravio.sdk.wallet.PasscodeState(false))
        assertEquals(WalletResultCode.UserNotActive.name, org.robolectric.Shadows.shadowOf(activity).resultIntent.getStringExtra("walletResultCode"))
        // A null value must pass without throwing.
        WalletObserver(activity, 0).onChanged(null)
    }
}
