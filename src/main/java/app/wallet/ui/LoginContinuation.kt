/*
 * Logs in with the view model's stored username and hands the result to handleResult. The block
 * given to handleResult stores the returned user and session token and then sets the screen state
 * from that user's status.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ScreenState

internal class LoginContinuation(
    private val viewModel: WalletActivityViewModel,
    private val rememberMe: Boolean
) {
    suspend operator fun invoke() {
        val repo = viewModel.repo
        val result = callApi {
            repo.api.service().login(viewModel.credentials.username, !rememberMe)
        }
        viewModel.handleResult(result) { multipass ->
            viewModel.user = multipass.user
            viewModel.sessionToken = multipass.sessionToken
            // This reads viewModel.user after the assignment above, so the status is the new
            // user's.
            viewModel.state.value =
                ScreenState.forUserRecommendations(viewModel.user.status)
        }
    }
}
