package app.brivanor.cardmanager

internal suspend fun memberCardDataCoroutine5(
    handleErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
) {
    try {
        // Any failure is swallowed and phoneNumber stays unchanged; handleErrors only decides
        // logging.
        val privacyPolicy = viewModel.repository.fetchPrivacyPolicy()
        viewModel.repository.phoneNumber = privacyPolicy
    } catch (e: Throwable) {
        if (handleErrors) {
            ErrorLogger.log(e)
        }
    }
}
