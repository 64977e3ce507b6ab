/*
 * Fetches all store coupons through the view model's repository and publishes them to its coupons
 * LiveData. When the response, its page or couponListPage is missing, it publishes an empty
 * PhpCouponList instead.
 */
package coupon.store

import app.log.ErrorLogger
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.graphql.api.coupon.CouponListPageQuery

internal class GetAllStoreCouponsContinuation(
    private val logErrors: Boolean,
    private val viewModel: StoreCouponListViewModel
) {
    /**
     * Any Throwable is caught and logged only when logErrors is set, so a failure leaves coupons
     * unchanged. The return value is always Unit.
     */
    suspend operator fun invoke(): Any? {
        try {
            val result: CouponListPageQuery.Data? = viewModel.repo.getAllStoreCoupons()
            val page = result?.page
            val couponListPage = page?.couponListPage
            val couponList: PhpCouponList = if (result != null && page != null && couponListPage != null) {
                PhpCouponList(couponListPage)
            } else {
                PhpCouponList()
            }
            viewModel.coupons.value = couponList
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorLogger.log(e)
            }
        }
        return Unit
    }
}
