/*
 * Sends a register request through the repository with the given token, type and extra info, then
 * passes the reply to handleFacebookRegisterResult for dispatch. Failures are logged only when
 * logErrors is set, and isLoading is reset in finally.
 */
package dialog

import app.log.ErrorLogger

class FacebookRegisterAction(
    private val logErrors: Boolean,
    private val viewModel: SocialSignInRegisterViewModel,
    private val accessToken: String,
    private val registerType: Int,
    private val extraInfo: String
) {

    suspend fun execute() {
        try {
            val result = viewModel.repo.createFacebookRegisterRequest(
                accessToken,
                registerType,
                extraInfo
            )
            viewModel.handleFacebookRegisterResult(result)
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorLogger.log(e)
            }
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
