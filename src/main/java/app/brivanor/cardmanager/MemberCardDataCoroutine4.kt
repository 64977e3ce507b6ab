package app.brivanor.cardmanager

import kotlin.jvm.internal.Ref

internal suspend fun memberCardDataCoroutine4(
    handleErrors: Boolean,
    resultRef: Ref.ObjectRef<Any?>,
    viewModel: MemberCardManagerViewModel,
) {
    try {
        // On failure resultRef keeps its previous value and the exception is swallowed;
        // handleErrors only controls logging.
        resultRef.element = viewModel.repository.fetchDisplaySettings()
    } catch (exception: Throwable) {
        if (handleErrors) {
            ErrorLogger.log(exception)
        }
    }
}
