/*
 * Holds the wallet session. The login runs on viewModelScope through LoginContinuation.
 * handleResult turns any API result into a success callback or an error stream. Factory builds
 * view model factories from the session token and the user.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeState
import com.garravio.sdk.wallet.TokenErrorType
import com.garravio.sdk.wallet.WalletConfig
import com.garravio.sdk.wallet.WalletResultCode
import com.garravio.sdk.wallet.WalletUser
import kotlinx.coroutines.launch

/** The wallet activity's session: logs in with the multipass and holds the user, token and result streams. */
class WalletActivityViewModel(val repo: WalletRepo, val config: WalletConfig, multipass: String) : ViewModel() {
    class Credentials(val username: String)

    /**
     * The multipass string itself is kept as the username.
     */
    val credentials = Credentials(multipass)
    /**
     * Factory reads this property, so it must be set before factory is called; reading it earlier
     * throws.
     */
    lateinit var user: WalletUser
    var sessionToken = ""
    val state = MutableLiveData<WalletState>()
    val passcodeState = MutableLiveData<PasscodeState>()
    val tokenError = MutableLiveData<TokenErrorType>()
    val resultCode = MutableLiveData<WalletResultCode>()

    fun login() {
        viewModelScope.launch { LoginContinuation(this@WalletActivityViewModel, rememberMe = false)() }
    }

    fun <T> handleResult(result: WalletResult2<T>, onSuccess: (T) -> Unit) {
        // Shared token errors go to tokenError; other failures become the InitialFail or
        // SystemError result code.
        when (result) {
            is WalletResult2.Success -> onSuccess(result.data)
            is WalletResult2.SharedFail -> tokenError.value = result.sharedErrorCode
            is WalletResult2.Fail -> resultCode.value = WalletResultCode.InitialFail
            is WalletResult2.Error -> resultCode.value = WalletResultCode.SystemError
        }
    }

    fun factory() = WalletViewModelFactory(repo, sessionToken, user)
}
