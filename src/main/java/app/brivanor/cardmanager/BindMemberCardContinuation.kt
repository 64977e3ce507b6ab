/*
 * Binds a membership card by code through the repository and turns the result code into LiveData
 * events, keeping the progress bar up for the whole call. A small class wraps the same bind as a
 * coroutine block for launch.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MemberBindCardData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import livedata.LiveEvents
import app.log.ErrorLogger

internal suspend fun MemberCardManagerViewModel.bindMemberCardContinuation(
    logErrors: Boolean,
    code: String
) {
    try {
        progressEvent.postValue(ShowProgressbarEvent(true))
        val result = repo.bindCard(code)
        when (result.returnCode) {
            MemberBindCardData.ReturnCode.API0001 -> {
                val data = result.data
                val newCode = data?.membershipCardCode
                // When the response lacks a card code, the missing-code event fires and the
                // success event below still follows.
                if (newCode != null) {
                    repo.cardNumber = newCode
                } else {
                    LiveEvents.call(cardCodeMissingEvent())
                }
                LiveEvents.call(bindSuccessEvent)
            }
            MemberBindCardData.ReturnCode.API0002 -> {
                bindCardRejectedEvent.postValue(BindCardRejected)
            }
            else -> {
                errorEvent.postValue(ShowErrorMessage())
            }
        }
    } catch (e: Throwable) {
        // The error is logged only when logErrors is true; the error message is posted either way.
        e.takeIf { logErrors }?.let { ErrorLogger.log(it) }
        errorEvent.postValue(ShowErrorMessage())
    } finally {
        // This runs after success, rejection or an exception, so the progress bar is always
        // hidden.
        progressEvent.postValue(ShowProgressbarEvent(false))
    }
}

/** The bind above as a coroutine block, as launch takes it. */
class BindMemberCardContinuation(
    private val logErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val viewModel: MemberCardManagerViewModel,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.bindMemberCardContinuation(logErrors, code)
}
