package zenmetix

import app.cms.AppConfig
import errorlog.ErrorLogger
import kotlinx.coroutines.CoroutineScope

internal class FetchMemberItemLaunchContinuation(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val itemId: Long,
    private val shopAppVersion: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Errors from the request or from the collector are caught, and they are logged only when
        // reportErrors is true.
        runCatching {
            FetchMemberItemContinuation(
                AppConfig.instance.shopId(),
                itemId,
                2,
                shopAppVersion,
            ).collect(VipMemberItemCollector(viewModel))
        }.onFailure { error ->
            if (reportErrors) {
                ErrorLogger.log(error)
            }
        }
    }
}
