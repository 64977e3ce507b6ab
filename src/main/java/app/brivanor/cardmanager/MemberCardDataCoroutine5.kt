package app.brivanor.cardmanager

import app.log.ErrorLogger

internal suspend fun memberCardDataCoroutine5(
    handleErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
) {
    try {
        // Any failure is swallowed and phoneNumber stays unchanged; handleErrors only decides
        // logging.
        val privacyPolicy = viewModel.repo.fetchMemberCardPrivacyPolicy()
        viewModel.repo.phoneNumber = privacyPolicy
    } catch (e: Throwable) {
        if (handleErrors) {
            ErrorLogger.log(e)
        }
    }
}
