/*
 * Asks the repository to check a phone number for the selected country and turns the reply into
 * view-model state. One return code marks the number available, another records a failure message,
 * and any other code raises an alert instead. Errors are logged only when logErrors is set, and
 * isLoading is cleared at the end.
 */
package dialog

import com.torlanix.data.model.login.CountryProfile
import app.log.ErrorLogger

class CheckPhoneNumberFormatAction(
    private val logErrors: Boolean,
    private val viewModel: SocialSignInRegisterViewModel,
    private val selectedCountry: CountryProfile,
    private val phoneNumber: String
) {

    suspend fun execute() {
        try {
            // The alias code is upper-cased before sending, so a profile holding "ab" is sent as
            // "AB".
            val countryCode = selectedCountry.aliasCode.uppercase()
            val result = viewModel.repo.checkPhoneNumber(countryCode, phoneNumber)
            when (result.returnCode) {
                "API3701" -> {
                    viewModel.phoneCheckState.value =
                        SocialSignInRegisterViewModel.PhoneCheckState.Available
                }

                "API3702" -> {
                    viewModel.phoneCheckState.value =
                        SocialSignInRegisterViewModel.PhoneCheckState.Fail(result.message.orEmpty())
                }

                else -> {
                    viewModel.alertMessage.value = result.message.orEmpty()
                }
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorLogger.log(e)
            }
        } finally {
            // This runs on every exit, including a caught error, so isLoading always ends false.
            viewModel.isLoading.value = false
        }
    }
}
