package app.coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * Starts tasks in [scope] and collects their deferred results. A failure is handed to [onError] and becomes a
 * failed Result, or, with [rethrow], fails the deferred itself.
 */
class AsyncCoroutine<T>(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val rethrow: Boolean,
    private val scope: CoroutineScope,
    private val onError: ((Throwable) -> Unit)?
) {
    val deferredList = mutableListOf<Deferred<Result<T>>>()

    fun async(block: suspend CoroutineScope.() -> T) {
        deferredList += scope.async(context, start) {
            try {
                Result.success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError?.invoke(e)
                if (rethrow) throw e
                Result.failure(e)
            }
        }
    }
}
