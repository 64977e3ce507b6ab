/*
 * Sends a register request through the repository and maps the reply's return code onto the view
 * model's LiveData fields inline, instead of delegating to the view model as the Facebook action
 * does. Errors are logged only when logErrors is set, and isLoading is reset on every exit.
 */
package dialog

import app.log.ErrorLogger

class LineRegisterAction(
    private val logErrors: Boolean,
    private val viewModel: SocialSignInRegisterViewModel,
    private val accessToken: String,
    private val registerType: Int,
    private val extraInfo: String
) {

    suspend fun execute() {
        try {
            val result = viewModel.repo.createLineRegisterRequest(
                accessToken,
                registerType,
                extraInfo
            )
            // There is no else branch, so a return code not listed here changes nothing apart from
            // clearing isLoading.
            when (result.returnCode) {
                "API3311" -> {
                    viewModel.registerViewState.value =
                        RegisterViewState()
                }

                "API3312" -> {
                    // The toast is set only when the reply carries a message. A null message
                    // leaves the previous toast value in place.
                    result.message?.let {
                        viewModel.toastMessage.value = it
                    }
                }

                "API3313", "API3319" -> {
                    // The two codes share this branch, and a null message again leaves the alert
                    // untouched.
                    result.message?.let {
                        viewModel.alertMessage.value = it
                    }
                }

                "API3314" -> {
                    viewModel.showMessageDialog.value = true
                }

                "API3315" -> {
                    viewModel.registerViewState.value =
                        RegisterViewState(true)
                }

                "API3001" -> {
                    viewModel.registerViewState.value = RegisterViewState(false, true)
                }
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorLogger.log(e)
            }
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
