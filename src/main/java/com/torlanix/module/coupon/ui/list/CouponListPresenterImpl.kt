/*
 * Feeds CouponListView from the coupon API: each refresh fetches the member's taken coupons when
 * logged in, then shows either those (mine) or the shop's list with each row marked by the
 * member's copy. Taking one coupon or all of them calls the API, then refreshes or asks the member
 * what to open next. Progress is shown around each request; errors are logged, and those other
 * than cancellation appear in a dialog whose button goes through CouponListDialogClickListener.
 * The work runs in the fragment's lifecycle scope, which is cancelled when the fragment is
 * destroyed.
 */
package com.torlanix.module.coupon.ui.list

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.api.CouponApiClient
import app.api.WebApiClient
import app.cms.AppConfig
import app.cms.CmsType
import app.log.ErrorLogger
import com.torlanix.R
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.model.CouponData
import com.torlanix.retrofit.unwrap
import coupon.list.CouponListDialogClickListener
import coupon.list.CouponListPresenter
import flags.ComposeFeatureFlags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Loads the shop's coupons (or the member's own) into the coupon list and takes coupons. */
class CouponListPresenterImpl(private val view: CouponListView, private val mine: Boolean) : CouponListPresenter {

    override fun onStop() {}

    /**
     * Every resume reloads the whole list, so returning after taking a coupon elsewhere shows its
     * new state.
     */
    override fun onResume() = refreshCouponList()

    override fun getType() = CmsType.Coupon

    override fun setEmptyState(isEmpty: Boolean) = view.showEmpty(isEmpty)

    override fun showProgress(loading: Boolean) = view.showProgress(loading)

    override fun isLogin() = ComposeFeatureFlags.isLoggedIn()

    override fun refreshCouponList() {
        showProgress(true)
        view.lifecycleScope.launch {
            try {
                // A guest has no taken coupons, so every row starts untaken.
                val taken = if (isLogin()) {
                    // Only the first PAGE (100) coupons are fetched; when keyed by couponId, a
                    // later entry with the same id replaces an earlier one.
                    CouponApiClient.getMemberCouponList(
                        AppConfig.shopId, 0, PAGE, 0, CouponType.All, 0, CouponChannel.All, 0, CouponSort.Default, emptyList()
                    ).data?.couponList.orEmpty().associateBy { it.couponId }
                } else {
                    emptyMap()
                }
                // In mine mode the taken map's values are the list, so a guest gets an empty list.
                val coupons = if (mine) taken.values.toList() else CouponApiClient.getCouponList(
                    AppConfig.shopId, 0, PAGE, 0, CouponType.All, 0, CouponChannel.All, 0, CouponSort.Default
                ).data?.couponList.orEmpty()
                // A shop coupon counts as taken when its couponId is in the taken map; for example
                // coupon 7 taken as member coupon 55 gets memberCouponId 55.
                val list = coupons.map { data(it, taken[it.couponId]?.memberCouponId) }
                view.showCoupons(list)
                setEmptyState(list.isEmpty())
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // Cancellation means the scope ended, so no dialog is shown then, though it is
                // still logged.
                if (e !is CancellationException) showError(e.message.orEmpty())
            }
            // Reached after both success and a caught failure.
            showProgress(false)
        }
    }

    override fun onClaimCoupon(couponData: CouponData) {
        showProgress(true)
        view.lifecycleScope.launch {
            try {
                val result = CouponApiClient.setMemberCyteRoByCyteRoId(
                    couponData.couponId, AppConfig.verifyToken(), AppConfig.shopId, ""
                )
                // On success the refresh takes over and hides the progress itself.
                if (result.ReturnCode == "API0001") refreshCouponList() else {
                    showProgress(false)
                    showError(result.Message.orEmpty())
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
                showProgress(false)
                if (e !is CancellationException) showError(e.message.orEmpty())
            }
        }
    }

    /** Takes every coupon still offered, then asks whether to show the list again now. */
    fun claimAll() {
        // A guest gets a login dialog instead of a request.
        if (!isLogin()) {
            dialog.DialogHelper.showConfirmDialog(
                view.requireContext(), view.getString(R.string.coupon_take_login_dialog_message),
                com.google.android.exoplayer2.ui.LoginOrStoreDialogClickListener(view, null)
            )
            return
        }
        showProgress(true)
        view.lifecycleScope.launch {
            try {
                // A missing count is shown as 0.
                val count = WebApiClient.webApiService.collectAllCoupons(AppConfig.shopId).unwrap().data ?: 0
                // The three buttons pass codes 0, 1 and 2 to CouponListDialogClickListener; the
                // error dialog uses 3.
                AlertDialog.Builder(view.requireContext())
                    .setMessage(view.getString(R.string.coupon_collect_all_done, count))
                    .setPositiveButton(android.R.string.ok, CouponListDialogClickListener(view, 0))
                    .setNegativeButton(R.string.coupon_collect_later, CouponListDialogClickListener(view, 1))
                    .setNeutralButton(R.string.coupon_my_coupons, CouponListDialogClickListener(view, 2))
                    .show()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                if (e !is CancellationException) showError(e.message.orEmpty())
            }
            showProgress(false)
        }
    }

    private fun showError(message: String) {
        AlertDialog.Builder(view.requireContext())
            .setMessage(view.getString(R.string.coupon_error, message))
            .setPositiveButton(android.R.string.ok, CouponListDialogClickListener(view, 3))
            .show()
    }

    /**
     * Builds a row; for example totalQty 0 with no member copy is sold out, but the same coupon
     * already taken is not, so its row reads taken.
     */
    private fun data(coupon: Coupon, memberCouponId: Long?) = CouponData().apply {
        couponId = coupon.couponId
        this.memberCouponId = memberCouponId
        name = coupon.displayText
        gift = coupon.couponType == CouponType.Gift
        soldOut = coupon.totalQty <= 0 && memberCouponId == null
        // A missing end date formats time 0 in the device's default time zone.
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        period = view.getString(R.string.coupon_list_item_use_end_time, format.format(Date(coupon.endDateTime?.timeLong ?: 0L)))
    }

    companion object {
        private const val PAGE = 100
    }
}
