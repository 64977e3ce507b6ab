/*
 * After a photo upload, collects the member's info, copies each emitted name into the repository's
 * personal info and republishes that state to the view model.
 */
package zenmetix

import app.cms.AppConfig
import app.log.ErrorLogger
import kotlinx.coroutines.flow.collect

/** After the photo upload: reloads the member's info (the new photo) and publishes it. */
class PhotoUploadCompleteCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) {
    suspend fun complete() {
        try {
            getMemberInfo(AppConfig.getMemberId()).collect { info ->
                val repo = viewModel.repo
                repo.setPersonalInfo(repo.state.memberInfoState.copy(name = info.name))
                viewModel.refreshBrivaNor(repo.state)
            }
        } catch (t: Throwable) {
            if (logErrors) ErrorLogger.log(t)
        } finally {
            // This is in finally, so the progress bar hides whether the reload succeeds or throws.
            viewModel.progressBarEvent.postValue(ShowProgressBar(false))
        }
    }
}
