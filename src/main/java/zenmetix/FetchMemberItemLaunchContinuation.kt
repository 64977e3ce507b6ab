/*
 * Coroutine body that fetches one member item for the configured shop with id type 2 and hands it
 * to VipMemberItemCollector; failures are caught and logged only when reportErrors is true.
 */
package zenmetix

import app.cms.AppConfig
import app.log.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class FetchMemberItemLaunchContinuation(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val itemId: Long,
    private val shopAppVersion: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            FetchMemberItemContinuation(
                AppConfig.instance.shopId(),
                itemId,
                2,
                shopAppVersion,
            ).filterNotNull().collect(VipMemberItemCollector(viewModel))
        }.onFailure { error ->
            if (reportErrors) {
                ErrorLogger.log(error)
            }
        }
    }
}
