/*
 * Shows the progress bar, then asks the API whether the current member is a phantom member. A
 * phantom member is handed to PhantomMemberHandler with the view model's phantom event; any other
 * member starts BrivaNorLoadCoroutine in the view model scope. When the call or its body is null,
 * nothing further happens.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import kotlinx.coroutines.launch
import app.log.ErrorLogger
import phantom.PhantomMemberHandler

class BrivaNorDataFetcher(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) {

    suspend fun fetch() {
        try {
            viewModel.progressBarEvent.postValue(ShowProgressBar(true))
            WebApiClient.webApiService.getIsPhantomMember()?.body()?.let {
                if (it.Data) {
                    PhantomMemberHandler.handle(viewModel.phantomMemberEvent)
                } else {
                    // The load runs in its own launched coroutine, so exceptions thrown inside it
                    // are not caught by the catch below.
                    viewModel.viewModelScope.launch {
                        BrivaNorLoadCoroutine(true, viewModel).load()
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure before that point, including in the phantom check, raises the API error
            // event; it is logged only when logErrors is set.
            if (logErrors) {
                ErrorLogger.log(t)
            }
            viewModel.apiErrorEvent.postValue(ShowApiError(true))
        }
    }
}
