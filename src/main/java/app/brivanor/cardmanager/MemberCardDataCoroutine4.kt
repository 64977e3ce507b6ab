/*
 * Loads member display settings into a shared reference the caller reads afterwards; on failure
 * the reference keeps its prior value.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import kotlin.jvm.internal.Ref
import app.log.ErrorLogger

internal suspend fun memberCardDataCoroutine4(
    handleErrors: Boolean,
    resultRef: Ref.ObjectRef<VIPMemberDisplaySettings?>,
    viewModel: MemberCardManagerViewModel,
) {
    try {
        resultRef.element = viewModel.repo.fetchMemberDisplaySettings()
    } catch (exception: Throwable) {
        if (handleErrors) {
            ErrorLogger.log(exception)
        }
    }
}
