package app.brivanor.cardmanager

import app.log.ErrorLogger

internal suspend fun memberCardDataCoroutine5(
    handleErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
) {
    try {
        // Any failure is swallowed and privacyPolicy stays unchanged; handleErrors only decides
        // logging.
        val privacyPolicy = viewModel.repo.fetchMemberCardPrivacyPolicy()
        viewModel.repo.privacyPolicy = privacyPolicy
    } catch (e: Throwable) {
        if (handleErrors) {
            ErrorLogger.log(e)
        }
    }
}
