/*
 * After a 200 ms pause, fires switchStoreEvent and then reloads retail stores for the given id and
 * position; failures are logged only in debug.
 */
package app.retailstore.delivery

import app.livedata.LiveDataUtils
import app.log.ErrorLogger
import kotlinx.coroutines.delay

suspend fun SwitchDeliveryStoreCoroutine(isDebug: Boolean, viewModel: RetailStoreDeliveryRepoViewModel, id: String, position: Int) {
    try {
        delay(200L)
        LiveDataUtils.trigger(viewModel.switchStoreEvent)
        // The second parameter keeps its default value
        viewModel.loadRetailStores(id, position = position)
    } catch (e: Throwable) {
        if (isDebug) {
            ErrorLogger.log(e)
        }
    }
}
