/*
 * Holds LiveData for a code verification screen: the typed result, verifying and submit flags,
 * navigation events, the entered code field and the no-SMS section. The field and section
 * callbacks launch use case calls on viewModelScope, while the countdown setters turn milliseconds
 * into section text. Each update copies the current value, or the stored default when the value is
 * null, so the callbacks held in the defaults carry into every new state.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CodePageState
import com.garravio.sdk.wallet.NavigationEvent
import com.garravio.sdk.wallet.VerifyMethod
import kotlinx.coroutines.launch

internal class VerificationViewModel<T : VerificationResult>(
    val useCase: VerificationUseCase<T>
): BaseViewModel(){

    var lastCountdown: Int? = null

    val screenState = MutableLiveData(CodePageState())

    val isVerifying = MutableLiveData<Boolean>()

    val resultState = MutableLiveData<T>()

    val isSubmitEnabled = MutableLiveData<Boolean>()

    /**
     * Built before noReceiveSMSSectionState; its lambdas read that field only when called, so the
     * later initialization is already done by then.
     */
    private val defaultNoSMSState: NoReceiveSMSSectionState = NoReceiveSMSSectionState(
        resendVerification = {
            viewModelScope.launch {
                useCase.resendVerificationRequest(VerifyMethod.SMS.value)
            }
        },
        onNoReceiveSMSClick = {
            noReceiveSMSSectionState.value = noReceiveSMSSectionState.value?.copy(
                isNoReceiveSMSClicked = true
            ) ?: defaultNoSMSState.copy(isNoReceiveSMSClicked = true)
        }
    )

    val noReceiveSMSSectionState: MutableLiveData<NoReceiveSMSSectionState> = MutableLiveData(defaultNoSMSState)

    private val defaultVerifyCodeState: VerifyCodeFieldState = VerifyCodeFieldState(
        onVerifyCodeChange = {
            _verifyCodeFieldState.value = _verifyCodeFieldState.value?.copy(
                verifyCode = it
            ) ?: defaultVerifyCodeState.copy(
                verifyCode = it
            )
        },
        verify = {
            _verifyCodeFieldState.value?.verifyCode?.let {
                // An empty code never reaches the use case, and a null code is skipped by let.
                if (it.isNotEmpty()) {
                    viewModelScope.launch {
                        useCase.verifyCodeWithTimer(it, VerifyMethod.SMS.value)
                    }
                }
            }
        }
    )

    val _verifyCodeFieldState: MutableLiveData<VerifyCodeFieldState> = MutableLiveData(defaultVerifyCodeState)

    val navigationEvent = MutableLiveData<NavigationEvent>()

    // Whole seconds as "mm:ss" from one minute up, plain seconds below, empty at zero
    private fun Long.formatCountdown(): String {
        // For 125000 ms, minutes is 2 and seconds is 5, giving "02:05"; 45000 ms gives "45", and
        // 999 ms gives empty text.
        val minutes = this / 1000 / 60
        val seconds = this / 1000 % 60
        val formattedTime = when {
            this / 1000 == 0L -> ""
            minutes > 0 -> "%02d:%02d".format(minutes, seconds)
            else -> (this / 1000).toString()
        }
        return formattedTime
    }

    fun setInitCountdown(l: Long){
        noReceiveSMSSectionState.value = noReceiveSMSSectionState.value?.copy(
            initCountdown = l.formatCountdown()
        ) ?: defaultNoSMSState.copy(initCountdown = l.formatCountdown())
    }

    fun setResendCountdown(l: Long){
        noReceiveSMSSectionState.value = noReceiveSMSSectionState.value?.copy(
            resendCountdown = l.formatCountdown()
        ) ?: defaultNoSMSState.copy(resendCountdown = l.formatCountdown())
    }

}
