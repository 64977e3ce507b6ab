/*
 * Shows one coupon from the intent's couponId and memberCouponId: an untaken coupon offers take, a
 * taken one offers use in store unless its status is Used, and using it verifies the coupon,
 * fetches its code and barcode and lists the exchange store. With the shop extra, the shop coupon
 * path loads and verifies by couponId alone. All network work goes through run, which launches in
 * the lifecycle scope and writes any failure into the status text. slaveId holds the member coupon
 * id and is updated after a take so a reload shows the taken state.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.CouponApiClient
import app.cms.AppConfig
import app.coupondetail.CouponDetailController
import app.log.ErrorLogger
import com.torlanix.R
import com.torlanix.module.coupon.model.CouponData
import com.torlanix.module.coupon.model.CouponOffline
import com.torlanix.module.coupon.service.CouponVerifyException
import coupon.offline.CouponOfflineUseRepo
import dialog.DialogHelper
import flags.ComposeFeatureFlags
import kotlinx.coroutines.launch
import preferences.AppPrefs
import router.Router
import shop.ShopService

/**
 * A coupon's page: its name and state, taking it, and using it in store (verify, code and barcode,
 * the store it is used in). With "shop" set it is one of the shop's store coupons.
 */
class CouponDetailActivity : AppCompatActivity() {
    private lateinit var repo: CouponOfflineUseRepo
    private var couponId = 0L
    private var slaveId = 0L
    /**
     * Null until a taken, unused coupon has been loaded.
     */
    var controller: CouponDetailController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_detail)
        // The repository must exist before load or loadShopCoupon runs, since both use it.
        repo = CouponOfflineUseRepo(ShopService(), AppPrefs(this), this)
        couponId = intent.getLongExtra("couponId", 0)
        // 0 means the member has not taken the coupon; load then offers take.
        slaveId = intent.getLongExtra("memberCouponId", 0)
        if (intent.getBooleanExtra("shop", false)) loadShopCoupon() else load()
    }

    private fun text(id: Int, value: CharSequence?) = findViewById<TextView>(id).setText(value)

    /**
     * Every call reuses the same button, making it visible and replacing its label and click
     * handler.
     */
    private fun action(label: Int, onClick: () -> Unit) = findViewById<Button>(R.id.coupon_detail_action).apply {
        visibility = View.VISIBLE
        setText(label)
        setOnClickListener { onClick() }
    }

    /**
     * A CouponVerifyException is shown without logging; any other exception is logged first.
     * Either way the message goes into the status text and the block stops at the failing step.
     */
    private fun run(block: suspend () -> Unit) {
        lifecycleScope.launch {
            try {
                block()
            } catch (e: CouponVerifyException) {
                text(R.id.coupon_detail_status, getString(R.string.coupon_error, e.message))
            } catch (e: Exception) {
                ErrorLogger.log(e)
                text(R.id.coupon_detail_status, getString(R.string.coupon_error, e.message))
            }
        }
    }

    private fun load() = run {
        val detail = repo.getCouponDetail(couponId, slaveId)
        text(R.id.coupon_detail_name, detail.Name)
        // Without a member coupon id there is no status to query, so only the take button is
        // shown.
        if (slaveId == 0L) {
            action(R.string.coupon_list_item_take) { take() }
            return@run
        }
        val status = repo.getCouponStatus(couponId, slaveId, "")
        // Any status other than "Used" is treated as usable.
        if (status.Status == "Used") {
            text(R.id.coupon_detail_status, getString(R.string.coupon_used))
            findViewById<View>(R.id.coupon_detail_action).visibility = View.GONE
        } else {
            action(R.string.coupon_use_in_store) { use() }
            val modes = findViewById<RadioGroup>(R.id.coupon_detail_use_modes)
            modes.visibility = View.VISIBLE
            // The controller gets a CouponData built from this page's ids and name, along with the
            // mode group and the online option's id.
            val coupon = CouponData().also { it.couponId = couponId; it.memberCouponId = slaveId; it.name = detail.Name }
            controller = CouponDetailController(this, coupon, modes, R.id.coupon_detail_use_online)
        }
    }

    private fun take() {
        // Taking needs a login; a guest gets a confirm dialog whose positive button opens the
        // login route, and no request is sent.
        if (!ComposeFeatureFlags.isLoggedIn()) {
            DialogHelper.showConfirmDialog(this, getString(R.string.coupon_take_login_dialog_message)) { _, _ ->
                Router.buildRoute(Router.LOGIN).open(this, null)
            }
            return
        }
        run {
            val result = CouponApiClient.setMemberCyteRoByCyteRoId(couponId, AppConfig.verifyToken(), AppConfig.shopId, "")
            val mine = result.Data
            // Success needs both ReturnCode API0001 and data; for example API0001 with null Data
            // is shown as an error with the server's message.
            if (result.ReturnCode != "API0001" || mine == null) {
                text(R.id.coupon_detail_status, getString(R.string.coupon_error, result.Message))
            } else {
                // The new member coupon id is stored before reloading so load takes the taken
                // branch and queries its status.
                slaveId = mine.SlaveId
                load()
            }
        }
    }

    private fun use() = run {
        // The steps depend on each other in order: the verify code feeds the barcode request,
        // whose exchangeLocationId picks the store to list. A failure at any step leaves the rest
        // of the page as it was.
        val verified = repo.verifyCoupon(couponId, slaveId)
        // A null verify code is sent as an empty string.
        val barcode = repo.getCouponBarcode(verified.code.orEmpty(), couponId, slaveId, true)
        showCode(barcode)
        val stores = repo.getLocationDetailList(listOf(barcode.exchangeLocationId.toInt()))
        text(R.id.coupon_detail_stores, getString(R.string.coupon_stores, stores.joinToString { it.name.orEmpty() }))
        text(R.id.coupon_detail_status, getString(R.string.coupon_used))
        findViewById<View>(R.id.coupon_detail_action).visibility = View.GONE
    }

    private fun showCode(offline: CouponOffline) {
        // Custom codes join the non-null campaign codes with spaces; for example "A", null, "C"
        // gives "A C", and all null gives an empty string.
        val code = if (offline.isUsingCustomVerificationCode) {
            listOfNotNull(offline.campaignCode1, offline.campaignCode2, offline.campaignCode3).joinToString(" ")
        } else {
            offline.code
        }
        text(R.id.coupon_detail_code, getString(R.string.coupon_code, code, offline.barcodeType))
    }

    private fun loadShopCoupon() = run {
        val coupon = repo.getShopCouponDetail(couponId)
        text(R.id.coupon_detail_name, coupon.coupon.name)
        // When user_usage_status is true the status reads used and no use button is shown.
        if (coupon.coupon.user_usage_status) {
            text(R.id.coupon_detail_status, getString(R.string.coupon_used))
        } else {
            action(R.string.coupon_use_in_store) {
                // The click starts its own run, so a verify failure shows in the status text and
                // the button stays.
                run {
                    showCode(repo.verifyShopCoupon(couponId))
                    text(R.id.coupon_detail_status, getString(R.string.coupon_used))
                    findViewById<View>(R.id.coupon_detail_action).visibility = View.GONE
                }
            }
        }
    }
}
