package backinstock.helper

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.cms.AppConfig
import app.main.PaddingCalculatorWithOffset
import app.main.StringRes2
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.launch

/**
 * Subscribes a sale page's SKU to a back-in-stock alert from a screen: checks the member's limit, asks for an
 * email when none is set, subscribes, and offers the app's notification settings when notifications are off.
 */
class BackInStockHelper(val context: FragmentActivity, val shopCategory: String? = null) {
    interface Listener {
        fun onFinish()
    }

    /** Who subscribes: the member's code, which also keys the notification settings (they are read back by it). */
    inner class IdManager {
        val memberCode: String get() = PaddingCalculatorWithOffset().memberCode
        val guid: String get() = memberCode
    }

    val idManager = IdManager()
    val backInStockRepo = BackInStockRepo()
    var notifySettings: Android_notifySettingsQuery.NotifySettings? = null
    var listener: Listener? = null
    val shopId: String get() = AppConfig.getShopId().toString()

    /** The alert button's tap: over 100 alerts leads to their management, else the SKU is subscribed. */
    fun start(salePageId: String, skuId: String) {
        context.lifecycleScope.launch {
            notifySettings = backInStockRepo.getNotifySettings(idManager.memberCode)
            CheckOverLimitCoroutine(true, this@BackInStockHelper, salePageId, skuId).check()
        }
    }

    fun subscribe(salePageId: String, skuId: String, email: String?) {
        if (email.isNullOrEmpty()) {
            val dialog = BackInStockAlertDialogFragment()
            dialog.listener = InputDialogListener(dialog, dialog, this, salePageId, skuId)
            dialog.show(context.supportFragmentManager, "BackInStockAlert")
            return
        }
        context.lifecycleScope.launch { SubscribeCoroutine(true, this@BackInStockHelper, salePageId, skuId, email).subscribe() }
    }

    fun createNotificationInput(email: String) = NotificationInput(email, true)

    fun onSubscribed() {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            AlertDialog.Builder(context).setMessage(StringRes2.back_in_stock_notification_off)
                .setPositiveButton(StringRes2.back_in_stock_open_settings) { _, _ -> OpenAppSettingsLambda(this)() }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
    }
}
