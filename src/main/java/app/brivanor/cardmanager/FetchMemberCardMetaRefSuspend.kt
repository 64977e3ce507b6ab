/*
 * Fetches the membership card meta on the IO dispatcher and hands it back through
 * resultRef.element; any throwable is caught, optionally logged, and leaves element unchanged.
 */
package app.brivanor.cardmanager

import app.api.WebApiClient
import app.log.ErrorLogger
import com.torlanix.data.model.brivanor.MembershipCardMeta
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchMemberCardMetaRefSuspend(logErrors: Boolean, resultRef: Ref.ObjectRef<MembershipCardMeta>, viewModel: MemberCardManagerViewModel) {
    try {
        resultRef.element = withContext(Dispatchers.IO) { WebApiClient.webApiService.getMembershipCardMeta() }
    } catch (e: Throwable) {
        if (logErrors) {
            ErrorLogger.log(e)
        }
    }
}
