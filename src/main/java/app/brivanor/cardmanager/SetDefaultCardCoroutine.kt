package app.brivanor.cardmanager

import androidx.core.content.edit
import app.cms.AppConfig
import app.events.DefaultCardEvents
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setDefaultCardCoroutine(
    handleErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    code: String,
) {
    try {
        // Progress is shown before any work, and the finally block hides it on every exit path.
        viewModel.progressLiveData.postValue(ShowProgressbarEvent(true))
        val body = MemberDefaultCardSettingRequestBody(AppConfig.instance.getShopId(), code)
        // The request runs on the IO dispatcher so it stays off the calling thread.
        val data = withContext(Dispatchers.IO) { setDefaultMemberCardRequest(body) }
        when (data.returnCode) {
            // Only API0001 counts as success: the change event fires, then the code is saved.
            MemberDefaultCardSettingData.ReturnCode.API0001 -> {
                DefaultCardEvents.onDefaultCardChanged(viewModel.wrapperLiveData.value)
                viewModel.repository.memberHelper.context.edit {
                    putString("com.login.member.default.card.code", code)
                }
            }
            else -> viewModel.errorLiveData.postValue(
                ShowErrorMessage(null, false, 3)
            )
        }
    } catch (exception: Throwable) {
        if (handleErrors) {
            ErrorLogger.log(exception)
        }
        // This error is posted whether or not handleErrors is set, matching the non-success return
        // code branch.
        viewModel.errorLiveData.postValue(ShowErrorMessage(null, false, 3))
    } finally {
        viewModel.progressLiveData.postValue(ShowProgressbarEvent(false))
    }
}
