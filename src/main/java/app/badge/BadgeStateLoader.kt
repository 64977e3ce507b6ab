/*
 * Fetches the shop's coupon list on Dispatchers.IO and decides whether the view model should flag
 * a new entry coupon. isLoading is set before the fetch and always cleared in finally. A failure
 * leaves hasCoupon unchanged and is logged only when logErrors is true.
 */
package app.badge

import app.cms.AppConfig
import app.cytero.CyteRoHelper
import app.log.ErrorLogger
import app.main.AppMigrationPrefs
import app.network.dataOrThrow
import app.network.queryCyteroList
import com.torlanix.graphql.api.customui.Android_getCyteroListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BadgeStateLoader(private val logErrors: Boolean, private val viewModel: BadgeViewModel) {

    suspend fun loadBadgeState() {
        try {
            viewModel.isLoading.value = true

            val getCyteroListQuery = Android_getCyteroListQuery(AppConfig.instance.shopId)
            // Only the query runs on the IO dispatcher, so the LiveData writes before and after it
            // stay on the caller's dispatcher.
            val data = withContext(Dispatchers.IO) {
                queryCyteroList(getCyteroListQuery)
            }.dataOrThrow()
            // A null or empty shop list gives an empty result, which means no coupon is found.
            val result = with(viewModel) {
                data.shopCyteRoList?.filterNotNull().toCyteRoDetails()
            } ?: ArrayList()

            var hasCoupon = false
            // When isShowAllCoupon is true, the check is skipped and hasCoupon is written as
            // false.
            if (!viewModel.promotionSPHelper.isShowAllCoupon) {
                // Only the first entry coupon is checked, and only if its total count is above
                // zero; a count of 0 gives false without a date check.
                val hasNewCouponAndNotConsumed = result.firstOrNull {
                    CyteRoHelper.isEntryCoupon(it.TypeDef)
                }?.takeIf { it.CouponTotalCount > 0 }?.let { entryCoupon ->
                    val userJoinDate = AppMigrationPrefs.getInstance().appRegisterDate
                    CyteRoHelper.isNewCoupon(userJoinDate, entryCoupon)
                } ?: false

                hasCoupon = hasNewCouponAndNotConsumed
            }

            viewModel.hasCoupon.value = hasCoupon
        } catch (throwable: Throwable) {
            if (logErrors) ErrorLogger.log(throwable)
        } finally {
            viewModel.isLoading.value = false
        }
    }

}
