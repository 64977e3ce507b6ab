/*
 * Loads the cart's price hint for one service type and writes its total, its tap action and its
 * visibility into a PriceHintViewModel. Price and action are set before shouldShow, so an observer
 * of shouldShow finds them already filled.
 */
package app.productcard.pricehint

import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import app.salepage.SalePageType
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.CoroutineScope

/** Loads the cart's total for a service type into the bar: shown only when the cart holds something. */
class BindServiceTypeCoroutine(
    private val showError: Boolean,
    private val viewModel: PriceHintViewModel,
    private val serviceType: SalePageType,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // No data returns without touching the bar, which keeps whatever it showed.
            val hint = ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.getCartPriceHint(AppConfig.getShopId(), serviceType.value)).data
                ?: return
            viewModel.price.value = hint.totalPrice
            viewModel.action.value = if (hint.isQuickCheckout) PriceHintViewModel.Action.QuickCheckout else PriceHintViewModel.Action.GoToCart
            // A cart with 0 items hides the bar, e.g. itemCount 0 gives false.
            viewModel.shouldShow.value = hint.itemCount > 0
        } catch (e: Exception) {
            // With showError false a failure is swallowed without logging.
            if (showError) ErrorLogger.log(e)
        }
    }
}
