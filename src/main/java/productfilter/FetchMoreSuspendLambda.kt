/*
 * Replaces liveData with the repository's fetchMore result for the current list and keyword, then
 * always posts loading false. Errors are swallowed, and logged only when reportErrors is set.
 */
package productfilter

import kotlinx.coroutines.CoroutineScope
import report.ErrorLogger

class FetchMoreSuspendLambda(
    private val reportErrors: Boolean,
    private val viewModel: FilterViewModel,
    private val keyword: String
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = viewModel.liveData
        try {
            // A missing repository posts null rather than an empty list.
            data.postValue(
                viewModel.repository?.fetchMore(
                    data.value ?: emptyList(),
                    keyword
                )
            )
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorLogger.logError(e)
            }
        } finally {
            viewModel.loading.postValue(false)
        }
    }
}
