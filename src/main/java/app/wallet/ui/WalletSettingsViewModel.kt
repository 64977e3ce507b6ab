package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import wallet.WalletSettingsUseCase

/** The passcode gate and the wallet settings: PIN entry, passcode check and the biometric switch. */
class WalletSettingsViewModel(val repo: WalletRepo, private val token: String, private var user: UserProfile) : ViewModel() {
    constructor(useCase: WalletSettingsUseCase) : this(useCase.repo, useCase.token, useCase.user)

    data class SettingsState(val passcodeState: PasscodeState?, val biometricEnabled: Boolean = false)

    val stateHolder = MutableStateFlow(SettingsState(PasscodeState(user.hasPasscode)))
    val entered = MutableLiveData("")
    val verified = MutableLiveData<String?>()
    val passcodeError = MutableLiveData<PasscodeEnterErrorData?>()
    val locked = MutableLiveData(false)
    val biometricEnabled = MutableLiveData(false)

    fun token() = token

    fun currentUser() = user

    /** Adds typed digits; the sixth digit sends the passcode for checking. */
    fun query(digits: String) {
        if (entered.value.orEmpty().length >= PASSCODE_LENGTH) return
        val passcode = (entered.value.orEmpty() + digits).take(PASSCODE_LENGTH)
        entered.value = passcode
        if (passcode.length == PASSCODE_LENGTH) check(passcode)
    }

    fun backspace() {
        entered.value = entered.value.orEmpty().dropLast(1)
    }

    private fun check(passcode: String) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = callApi { CheckPasscodeSuspendLambda(repo, user.uuid, token, passcode)() as WalletResponse<PasscodeEnterErrorData> }
            entered.value = ""
            when (result) {
                is WalletResult2.Success -> verified.value = passcode
                is WalletResult2.Fail -> if (result.errorData.code == "PasscodeLocked") locked.value = true else passcodeError.value = PasscodeEnterErrorData(null, null)
                else -> passcodeError.value = null
            }
        }
    }

    /** A passcode was set or reset: these settings and the wallet session now know the user has one. */
    fun passcodeSet(session: WalletActivityViewModel) {
        user = user.copy(hasPasscode = true)
        session.user = user
        stateHolder.value = stateHolder.value.copy(passcodeState = PasscodeState(true))
        session.passcodeState.value = PasscodeState(true)
    }

    fun setState(biometricEnabled: Boolean) = updateBiometricEnabled(biometricEnabled)

    fun refresh(biometricEnabled: Boolean) = updateBiometricEnabled(biometricEnabled)

    fun updateBiometricEnabled(enabled: Boolean) {
        stateHolder.value = stateHolder.value.copy(biometricEnabled = enabled)
        biometricEnabled.value = enabled
    }

    fun onBiometricsFailed(keyName: String) = updateBiometricEnabled(false)

    companion object {
        const val PASSCODE_LENGTH = 6
    }
}
