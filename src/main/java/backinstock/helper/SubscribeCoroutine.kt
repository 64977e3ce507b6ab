/*
 * Sends one subscription for the given email through the helper's repo, using the member code and
 * guid from helper.idManager, then reacts to the returned message with either a success flow or a
 * retry toast.
 */
package backinstock.helper

import android.widget.Toast
import analytics.AnalyticsTracker
import app.main.StringRes2
import app.log.ErrorLogger

internal class SubscribeCoroutine(private val logErrors: Boolean, private val helper: BackInStockHelper, private val salePageId: String, private val skuId: String, private val email: String) {

    suspend fun subscribe() {
        try {
            val memberCode = helper.idManager.memberCode
            val guid = helper.idManager.guid
            val input = helper.createNotificationInput(email)
            val msg = helper.backInStockRepo.subscribeBackInStock(memberCode, salePageId, skuId, guid, input)
            // Only a case-insensitive success counts, so SUCCESS passes, while the empty string
            // returned for a missing response falls through to the retry toast.
            if (msg.equals("success", ignoreCase = true)) {
                helper.listener?.onFinish()
                AnalyticsTracker.getInstance().trackEvent(
                    helper.context.getString(StringRes2.fa_back_in_stock_alert),
                    salePageId,
                    helper.context.getString(StringRes2.fa_back_in_stock_alert_button_default_wording),
                    helper.shopId,
                    helper.shopCategory,
                    null
                )
                Toast.makeText(helper.context.applicationContext, helper.context.getString(StringRes2.subscribe_back_in_stock_alert), Toast.LENGTH_SHORT).show()
                // onSubscribed runs last, after the listener, the analytics event and the toast.
                helper.onSubscribed()
            }
            else {
                Toast.makeText(helper.context.applicationContext, helper.context.getString(StringRes2.retry_message), Toast.LENGTH_SHORT).show()
            }
        }
        catch (ex: Throwable) {
            // Any exception ends here without a toast, and it is logged only when logErrors is
            // true.
            if (logErrors) {
                ErrorLogger.log(ex)
            }
        }
    }
}
