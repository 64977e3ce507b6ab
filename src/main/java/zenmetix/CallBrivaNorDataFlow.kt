/*
 * Chains flow stages that start from the view model's trades-form flow and collects the result
 * into BrivaNorDataCollector. Failures are swallowed and logged only when loadBrivaNorByCrmApi is
 * true. The progress bar is hidden in every case.
 */
package zenmetix

import app.flow.compose
import app.log.ErrorLogger

// Calls APIs for display data
class CallBrivaNorDataFlow(
    private val loadBrivaNorByCrmApi: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {

    suspend fun run() {
        try {
            compose()
                .collect(BrivaNorDataCollector(viewModel))
        } catch (e: Throwable) {
            if (loadBrivaNorByCrmApi) {
                ErrorLogger.log(e)
            }
        } finally {
            viewModel.showProgressBarLiveData.postValue(ShowProgressBar(false))
        }
    }

    /**
     * Each compose wraps the previous flow, so the stages apply in the written order.
     */
    private suspend fun compose() = MappedPromotionFlow(
        viewModel.getTradesFormResultFlow()
            .compose(MemberOverview(viewModel))
            .compose(CouponDisplayLink(viewModel)),
        viewModel
    )
        .compose(PromotionDisplayLink(viewModel))
        .compose(PromotionDisplayLinkMapper(viewModel))
        .compose(DualItemFlow(viewModel))
        .compose(PinnedCouponDisplayLink(viewModel))
        .compose(BalanceStatusContinuation(viewModel))
}
