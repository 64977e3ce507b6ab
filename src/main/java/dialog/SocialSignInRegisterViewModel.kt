/*
 * Holds the LiveData that the register actions write to and that the screen observes, together
 * with the repository the actions call through. The action classes set the loading, message and
 * state fields directly. handleFacebookRegisterResult is the only reply dispatch kept in this
 * class, and it maps return codes onto those same fields.
 */
package dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.login.LoginReturnCode
import rx.DisposableHolder

class SocialSignInRegisterViewModel(
    val repo: SocialSignInRegisterRepository
) : ViewModel() {

    val disposables = DisposableHolder()

    val isLoading = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val alertMessage = MutableLiveData<String>()
    val showMessageDialog = MutableLiveData<Boolean>()
    val phoneCheckState = MutableLiveData<PhoneCheckState>()
    val registerViewState = MutableLiveData<RegisterViewState>()
    val showPhoneVerify = MutableLiveData<Boolean>()

    /**
     * Result of the phone check: either Available, or Fail carrying the server message, which the
     * check action turns into an empty string when it is null.
     */
    sealed class PhoneCheckState {
        data class Fail(val message: String) : PhoneCheckState()
        object Available : PhoneCheckState()
    }

    fun handleFacebookRegisterResult(result: LoginReturnCode) {
        // Return codes not listed here leave every field unchanged.
        when (result.ReturnCode) {
            "API3111" -> {
                registerViewState.value = RegisterViewState()
            }
            "API3112" -> {
                toastMessage.value = result.Message
            }
            "API3113" -> {
                showPhoneVerify.value = true
            }
            "API3114" -> {
                registerViewState.value = RegisterViewState(true)
            }
            "API3001" -> {
                registerViewState.value = RegisterViewState(false, true)
            }
            "API3119" -> {
                alertMessage.value = result.Message
            }
        }

    }
}
