package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * Runs calls side by side in [scope] and keeps each one's outcome as a Result; with [rethrow] a failure
 * fails its Deferred instead. [onError] hears every failure.
 */
class AsyncCollector<T>(
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val rethrow: Boolean,
    private val scope: CoroutineScope,
    private val onError: ((Throwable) -> Unit)?,
) {
    val deferredList = mutableListOf<Deferred<Result<T>>>()

    fun pushCall(call: suspend CoroutineScope.() -> T) {
        deferredList += scope.async(context, start) {
            runCatching { call() }.onFailure {
                onError?.invoke(it)
                if (rethrow) throw it
            }
        }
    }
}
