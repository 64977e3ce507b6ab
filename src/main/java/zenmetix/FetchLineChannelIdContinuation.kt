/*
 * Coroutine body that loads the login channel info for the configured shop and passes each result
 * to LoginLineInfoCollector; any failure is caught, and logged only when reportErrors is true.
 */
package zenmetix

import app.cms.AppConfig
import app.log.ErrorLogger
import kotlinx.coroutines.CoroutineScope

internal class FetchLineChannelIdContinuation(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            getLineOAChannelInfo(AppConfig.instance.shopId())
                .collect(LoginLineInfoCollector(viewModel))
        }.onFailure { error ->
            if (reportErrors) {
                ErrorLogger.log(error)
            }
        }
    }
}
