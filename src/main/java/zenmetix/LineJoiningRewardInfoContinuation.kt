/*
 * Loads LINE joining reward info in the view model scope, caches it through the collector, then
 * fires one of two events based on a saved flag. Any failure, including one while firing an event,
 * leaves an empty reward list in the cache and is logged only when asked.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.JoiningRewards
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineReward
import app.cms.AppConfig
import event.EventTrigger
import kotlinx.coroutines.launch
import app.log.ErrorLogger

internal fun BrivaNorViewModelV3.launchLineJoiningRewardInfo(
    showErrorMsg: Boolean,
    appVer: String,
    lang: String,
) {
    viewModelScope.launch {
        try {
            val shopId = AppConfig.appSetting.getShopId()
            repo.getLineJoiningRewardInfo(shopId, appVer, lang)
                .collect(LineJoiningRewardInfoCollector(this@launchLineJoiningRewardInfo))

            // The LINE binding coupon dialog is shown only the first time.
            if (dataSaver.prefs.getBoolean("com.login.have.done.line.binding.coupon.dialog", false)) {
                EventTrigger.fire(lineCouponDialogShownEvent)
            } else {
                // The flag is saved before the show event fires, so every later run fires the
                // already-shown event instead.
                val editor = dataSaver.prefs.edit()
                editor.putBoolean("com.login.have.done.line.binding.coupon.dialog", true)
                editor.apply()
                EventTrigger.fire(showLineCouponDialogEvent)
            }
        } catch (e: Throwable) {
            if (showErrorMsg) {
                ErrorLogger.log(e)
            }
            // An empty rewards list keeps the cache non-null when loading fails.
            repo.cache.lineJoiningRewardInfo = LineJoiningRewardInfoData(LineReward(JoiningRewards(emptyList())))
        }
    }
}
