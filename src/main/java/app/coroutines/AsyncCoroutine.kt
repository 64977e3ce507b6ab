package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * Starts tasks in a scope and keeps their deferred results. A failing task gives a failed Result, or,
 * with rethrow set, fails its deferred so that awaiting it throws. onError sees every failure.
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
        deferredList.add(scope.async(context, start) {
            val result = runCatching { block() }
            result.exceptionOrNull()?.let { error ->
                onError?.invoke(error)
                if (rethrow) throw error
            }
            result
        })
    }
}
