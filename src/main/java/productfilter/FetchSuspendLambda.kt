/*
 * Posts the repository's fetch result to liveData, or an empty list when the repository or its
 * result is null.
 */
package productfilter

import kotlinx.coroutines.CoroutineScope
import report.ErrorLogger

class FetchSuspendLambda(
    private val reportErrors: Boolean,
    private val viewModel: FilterViewModel
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = viewModel.liveData
        try {
            data.postValue(viewModel.repository?.fetch() ?: emptyList())
        } catch (e: Throwable) {
            // Failures are swallowed and logged only when reportErrors is set; loading still
            // becomes false.
            if (reportErrors) {
                ErrorLogger.logError(e)
            }
        } finally {
            viewModel.loading.postValue(false)
        }
    }
}
