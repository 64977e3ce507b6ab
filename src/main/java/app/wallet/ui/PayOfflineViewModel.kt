/*
 * Fetches an offline payment code for cardId, renders it as an image of codeType, and publishes
 * the page state, the code and its status. Each successful fetch starts a countdown timer for the
 * code's lifetime. Refresh and a finished poll cancel that timer, and onCleared stops it along
 * with the view model. pollStatus checks the trade once per call and reports only a trade that is
 * no longer Pending.
 */
package app.wallet.ui

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CodePageState
import com.garravio.sdk.wallet.CodeStatus
import com.garravio.sdk.wallet.CodeType
import com.garravio.sdk.wallet.PaymentStatusResponse
import com.garravio.sdk.wallet.QrCodeErrorType
import com.garravio.sdk.wallet.UserProfile
import kotlinx.coroutines.launch
import wallet.WalletUseCase

/** Pay offline: fetches the payment code of the paying card, counts down to its expiry and polls the trade. */
class PayOfflineViewModel(private val repo: WalletRepo, private val token: String, private val user: UserProfile) : ViewModel() {
    constructor(useCase: WalletUseCase) : this(useCase.repo, useCase.token, useCase.user)

    val defaultPageState = CodePageState()
    val defaultState get() = defaultPageState
    val mutablePageState = MutableLiveData<CodePageState>()
    val pageState get() = mutablePageState
    var countdownTimer: CountDownTimer? = null
    val codeState = MutableLiveData<QrCodeErrorType?>()
    val codeStatus = MutableLiveData<CodeStatus>()
    val statusLiveData = MutableLiveData<PaymentCode?>()
    val payment = MutableLiveData<PaymentStatusResponse>()
    /**
     * Stays empty until a card is picked; a failed fetch while it is still empty reports
     * EmptyCreditCard.
     */
    var cardId = ""
    var passcode: String? = null
    var codeType = CodeType.QrCode

    fun refresh() {
        // Stops the old code's countdown at once, before the new request returns.
        countdownTimer?.cancel()
        viewModelScope.launch {
            when (val result = repo.getPaymentCode(user.uuid, token, cardId, "offline", passcode)) {
                is WalletResult2.Success -> {
                    val code = result.data
                    val image = QrCodeRenderer().render(code.code, codeType) { codeState.value = QrCodeErrorType.QRCodeError }
                    // The first code builds on defaultPageState; later codes keep the other fields
                    // of the current state.
                    mutablePageState.value = (pageState.value ?: defaultPageState).copy(code = code.code, codeImage = image)
                    codeStatus.value = CodeStatus.CodeReady
                    statusLiveData.value = code
                    // Cancelled again because another refresh may have started a timer while this
                    // request was in flight.
                    countdownTimer?.cancel()
                    countdownTimer = CodeCountdownTimer(code.expiresInMillis, this@PayOfflineViewModel).also { it.start() }
                }
                else -> codeState.value = if (cardId.isEmpty()) QrCodeErrorType.EmptyCreditCard else QrCodeErrorType.QRCodeError
            }
        }
    }

    fun updateState() = refresh()

    suspend fun pollStatus(accent: String) {
        val result = repo.getTransaction(user.uuid, token, cardId, accent)
        // Failed polls and Pending trades change nothing; any other status cancels the countdown
        // and posts the response.
        if (result is WalletResult2.Success && result.data.status != "Pending") {
            countdownTimer?.cancel()
            payment.value = result.data
        }
    }

    override fun onCleared() {
        countdownTimer?.cancel()
    }
}

typealias CodeViewModel = PayOfflineViewModel
typealias WalletViewModel = PayOfflineViewModel
