/*
 * After a five-second wait, repeatedly reads the latest status and, when it has an accent, asks
 * the view model to poll with it.
 */
package app.wallet.ui

import kotlinx.coroutines.delay

class PollingLoop(
    val viewModel: PayOfflineViewModel
) {

    suspend fun poll() {
        delay(5000L)
        // Ends only when the calling coroutine is cancelled at a delay.
        while (true) {
            val status = viewModel.statusLiveData.value
            val accent = status?.accent
            if (accent != null) {
                viewModel.pollStatus(accent)
            }
            delay(5000L)
        }
    }
}
