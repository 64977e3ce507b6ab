package zenmetix

import app.cms.AppConfig
import app.log.ErrorLogger
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/**
 * Loads the member zone: the shop's display settings and menu settings, the member's VIP data, then
 * the data chain (CallBrivaNorDataFlow), the LINE joining reward and the LINE binding state. A failing step's display code
 * is posted for the screen.
 */
class BrivaNorLoadCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend fun load() {
        val repo = viewModel.repo
        try {
            repo.getVipMemberSettings()
                .catch(VipMemberSettingsErrorHandler(viewModel))
                .collect { repo.vipMemberSettings = it.Data.orEmpty() }
            repo.getVipMemberDisplay()
                .catch(VipMemberDisplayErrorHandler(viewModel))
                .collect { repo.vipMemberDisplays = it.Data.orEmpty() }
            flow<BrivanorSettingListReturnCode> { BrivaNorSettingListFlow(AppConfig.getMemberId())(this) }
                .collect { repo.cache.settingListReturnCode = it }
            repo.getStatusInfo(AppConfig.getShopId()).collect { }
            CallBrivaNorDataFlow(logErrors, viewModel).run()
            // The LINE binding offer shows what binding earns, so the reward is cached before it opens.
            repo.getLineJoiningRewardInfo(AppConfig.getShopId(), AppConfig.getVersionName(), AppConfig.getLanguage())
                .catch { if (logErrors) ErrorLogger.log(it) }
                .collect(LineJoiningRewardInfoCollector(viewModel))
            viewModel.launchMemberBoundLineState(logErrors)
        } catch (e: DisplayCodeException) {
            if (logErrors) ErrorLogger.log(e)
            viewModel.progressBarEvent.postValue(ShowProgressBar(false))
            viewModel.displayCodeEvent.postValue(e.displayCode)
            viewModel.apiErrorEvent.postValue(ShowApiError(false))
        }
    }
}
