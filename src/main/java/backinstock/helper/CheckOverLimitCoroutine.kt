/*
 * Checks the member's subscription count before subscribing: at or above the limit it shows a
 * dialog offering the management page, otherwise it subscribes with the email from the helper's
 * cached notify settings.
 */
package backinstock.helper

import app.main.StringRes2
import dialog.DialogHelper
import app.log.ErrorLogger

internal class CheckOverLimitCoroutine(private val logErrors: Boolean, private val helper: BackInStockHelper, private val salePageId: String, private val skuId: String) {

    suspend fun check() {
        try {
            val memberCode = helper.idManager.memberCode
            val count = helper.backInStockRepo.getBackInStockSubscribedCount(memberCode)
            // At 100 subscriptions the user is offered the management page instead of subscribing
            if (count >= 100) {
                helper.context.run {
                    val materialDialog = DialogHelper.createDialog(this, resources.getString(StringRes2.over_limit_and_goto_management), true, resources.getString(StringRes2.goto_management), GotoManagementListener(helper, 1))
                    materialDialog.show()
                }
            }
            else {
                val settings = helper.notifySettings
                // The email is null when notifySettings or its emailNotification is missing, and
                // it is passed on as null.
                helper.subscribe(salePageId, skuId, settings?.emailNotification?.email)
            }
        }
        catch (ex: Throwable) {
            // Any failure, including one from the count query, is caught here; nothing is shown,
            // and it is logged only when logErrors is true.
            if (logErrors) {
                ErrorLogger.log(ex)
            }
        }
    }
}
