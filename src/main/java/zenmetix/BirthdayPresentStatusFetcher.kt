/*
 * Fetches the birthday present status for the given year and member code, and emits it to the
 * collector only when the response body is not null.
 */
package zenmetix

import app.api.WebApiClient
import com.torlanix.data.model.brivanor.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

class BirthdayPresentStatusFetcher(
    private val collector: FlowCollector<PresentStatus>,
    private val year: Int,
    private val memberCode: String,
) {
    suspend fun fetch() {
        val result = WebApiClient.webApiService.getBirthdayPresentStatus(year, memberCode).body()
        if (result != null) {
            collector.emit(result)
        }
    }
}
