/*
 * Sends one WebApiClient.insertTraceSalePageItem request for the sale page on the IO dispatcher
 * and passes its result to a SalePageCollector, which updates the presenter's basket and view. Any
 * Throwable is swallowed, logged only when reportErrors is true, and hideLoading runs in every
 * case.
 */
package promotion.detail

import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class MoveItemToFavCoroutine(
    private val presenter: PromoteDetailPresenter,
    private val salePageId: Long,
    private val promotionEngineId: Long,
    private val quantity: Int,
    private val reportErrors: Boolean,
) {

    suspend fun run() {
        try {
            val pageId = salePageId.toString()
            val shopId = AppConfig.instance.shopId.toString()

            // The flow emits once, so the collector runs at most once per run; flowOn moves only
            // the request onto IO, while collection stays in the caller's context.
            flow {
                emit(WebApiClient.insertTraceSalePageItem(pageId, shopId))
            }
                .flowOn(Dispatchers.IO)
                .collect(
                    SalePageCollector(
                        presenter = presenter,
                        salePageId = salePageId,
                        promotionEngineId = promotionEngineId,
                        quantity = quantity,
                    )
                )
        } catch (e: Throwable) {
            // Catching Throwable also catches cancellation, which is then never rethrown.
            if (reportErrors) {
                ErrorLogger.log(e)
            }
        } finally {
            // The view is restored whether the request succeeded or not
            presenter.view.hideLoading()
        }
    }
}
