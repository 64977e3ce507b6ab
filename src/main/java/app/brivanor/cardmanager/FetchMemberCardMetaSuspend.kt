/*
 * Loads membership card meta on the IO dispatcher into viewModel.repo.cardMeta; any throwable is
 * swallowed, logged only if logErrors, and leaves cardMeta unchanged.
 */
package app.brivanor.cardmanager

import app.api.WebApiClient
import app.log.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchMemberCardMetaSuspend(logErrors: Boolean, viewModel: MemberCardManagerViewModel) {
    try {
        viewModel.repo.cardMeta = withContext(Dispatchers.IO) { WebApiClient.webApiService.getMembershipCardMeta() }
    } catch (e: Throwable) {
        if (logErrors) {
            ErrorLogger.log(e)
        }
    }
}
