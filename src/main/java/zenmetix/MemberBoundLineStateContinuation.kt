/*
 * Loads whether the member is bound to LINE in the view model scope and hands each result to the
 * binding collector.
 */
package zenmetix

import androidx.lifecycle.viewModelScope
import app.cms.AppConfig
import kotlinx.coroutines.launch
import app.log.ErrorLogger

internal fun BrivaNorViewModelV3.launchMemberBoundLineState(showErrorMsg: Boolean) {
    viewModelScope.launch {
        try {
            val shopId = AppConfig.appSetting.getShopId()
            // A missing member falls back to id 0, which is still sent.
            val memberId = repo.cache.vipMemberDataRoot?.datum?.vipMember?.memberId ?: 0
            repo.getMemberBoundLineState(shopId, memberId.toLong())
                .collect(MemberLineBindingCollector(this@launchMemberBoundLineState))
        } catch (e: Throwable) {
            if (showErrorMsg) {
                ErrorLogger.log(e)
            }
            // Failure still flags the cache as ready, though the binding state never loaded.
            repo.cache.isDataReady = true
        }
    }
}
