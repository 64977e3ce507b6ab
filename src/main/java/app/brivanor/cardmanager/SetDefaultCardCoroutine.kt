/*
 * Asks the server to make the given card code the default while a progress indicator is shown. The
 * request runs on the IO dispatcher, and only return code API0001 counts as success.
 */
package app.brivanor.cardmanager

import androidx.core.content.edit
import app.cms.AppConfig
import app.events.DefaultCardEvents
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.ErrorLogger

internal suspend fun setDefaultCardCoroutine(
    handleErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    code: String,
) {
    try {
        viewModel.progressEvent.postValue(ShowProgressbarEvent(true))
        val body = MemberDefaultCardSettingRequestBody(AppConfig.instance.getShopId(), code)
        val data = withContext(Dispatchers.IO) { setDefaultMemberCardRequest(body) }
        when (data.returnCode) {
            MemberDefaultCardSettingData.ReturnCode.API0001 -> {
                DefaultCardEvents.onDefaultCardChanged(viewModel.wrapperLiveData)
                viewModel.repo.memberHelper.preferences.edit {
                    // Written only after the server accepts, so a rejected or failed request
                    // leaves the stored default unchanged.
                    putString("com.login.member.default.card.code", code)
                }
            }
            else -> viewModel.errorEvent.postValue(ShowErrorMessage())
        }
    } catch (exception: Throwable) {
        if (handleErrors) {
            ErrorLogger.log(exception)
        }
        // Posted whether or not handleErrors is set, so the user sees the failure even when
        // logging is off.
        viewModel.errorEvent.postValue(ShowErrorMessage())
    } finally {
        // Runs on success, rejection and exception alike, so the progress indicator is always
        // hidden.
        viewModel.progressEvent.postValue(ShowProgressbarEvent(false))
    }
}
