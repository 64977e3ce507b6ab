/*
 * Runs the insert-item trace call inside a producer, emitting the body as one string and then
 * closing, or failing with the response message.
 */
package app.api

import kotlinx.coroutines.channels.ProducerScope

class TraceSalePageInsertItemTask(
    private val salePageId: String,
    private val itemData: String,
) {
    suspend operator fun ProducerScope<String>.invoke() {
        val response = WebApiClient.webApiService
            .getTraceSalePageInsertItem(salePageId, itemData)

        if (response.isSuccessful) {
            // A null body leaves the channel open
            response.body()?.let {
                send(it)
                close()
            }
        } else {
            // Collectors receive this as an exception instead of a value.
            close(Throwable(response.message()))
        }
    }
}
