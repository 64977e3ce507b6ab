/*
 * Drives the point-exchange list. refresh loads the member's points into pointRepository and then
 * the exchangeable coupons into the activity. exchange redeems one coupon and, on success, lets
 * the member open their coupons or reload. Both run on the activity's lifecycle scope, so they
 * stop when the activity is destroyed. Failures go to showError, whose action code sets what its
 * OK button does.
 */
package pointexchange

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import com.torlanix.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.retrofit.unwrap
import coupon.CouponPointExchangeClickListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import router.Router

/** The point-exchange list's presenter: loads the coupons and points, and exchanges points for a coupon. */
class PointExchangeController(
    private val activity: CouponPointExchangeListActivity,
    private val callback: Callback,
) {
    val pointRepository = PointRepository()

    interface Callback {
        fun openMyCyteRo()
        fun refreshList()
    }

    fun refresh() {
        activity.lifecycleScope.launch {
            try {
                val service = WebApiClient.webApiService
                // A missing point value is stored as zero. The coupon list is requested only after
                // the point call succeeds, so a failed point call leaves the list unloaded.
                pointRepository.setCurrentPoint(service.getMemberPoint(AppConfig.shopId).unwrap().data ?: java.math.BigDecimal.ZERO)
                activity.showCoupons(service.getPointExchangeCouponList(AppConfig.shopId).unwrap().data.orEmpty())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // Load failures pass action 1, while exchange failures pass 0.
                showError(e.message.orEmpty(), 1)
            }
        }
    }

    /** Exchanges; then offers the member's e-coupons, or reloads the list. */
    fun exchange(coupon: Coupon) {
        activity.lifecycleScope.launch {
            try {
                val result = WebApiClient.webApiService.exchangePointCoupon(coupon.id).unwrap()
                // Any return code other than API0001 counts as a refused exchange. Its message is
                // shown, and OK then reloads the list.
                if (result.returnCode != "API0001") {
                    showError(result.message.orEmpty(), 0)
                    return@launch
                }
                AlertDialog.Builder(activity)
                    .setMessage(R.string.coupon_exchange_done)
                    .setPositiveButton(R.string.coupon_my_coupons) { _, _ -> callback.openMyCyteRo() }
                    .setNegativeButton(android.R.string.ok) { _, _ -> callback.refreshList() }
                    .show()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                showError(e.message.orEmpty(), 0)
            }
        }
    }

    fun login() {
        // Opens the login route with no extra data.
        Router.buildRoute(Router.LOGIN).open(activity, null)
    }

    /** action 0 reloads the list, 1 closes the page. */
    private fun showError(message: String, action: Int) {
        // The message fills the coupon_error string; an exception without a message inserts an
        // empty string.
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.coupon_error, message))
            .setPositiveButton(android.R.string.ok, CouponPointExchangeClickListener(activity, action))
            .show()
    }
}
