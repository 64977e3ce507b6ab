/*
 * Loads the coupons of the configured shop and publishes them to the view model. Any error,
 * including one from the shopId lookup, is caught and optionally logged, leaving coupons
 * unchanged.
 */
package coupon.store

import app.cms.AppConfig
import app.log.ErrorLogger

internal class GetMyStoreCouponsContinuation(
    private val logErrors: Boolean,
    private val viewModel: StoreCouponListViewModel
) {
    suspend operator fun invoke(): Any? {
        try {
            val shopId = AppConfig.shopInfo.shopId

            viewModel.coupons.value = viewModel.repo.getMyStoreCoupons(shopId)
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorLogger.log(e)
            }
        }
        return Unit
    }
}
