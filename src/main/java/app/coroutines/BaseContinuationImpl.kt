/*
 * Runs a chain of state-machine continuations. Each step's invokeSuspend result feeds the
 * continuation that completes it.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A state-machine continuation: invokeSuspend runs one step, then the result goes on to completion. */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?>, java.io.Serializable {

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    /**
     * The loop walks up nested BaseContinuationImpl completions in place of calling resumeWith
     * recursively, so long chains don't deepen the stack.
     */
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param = result
        while (true) {
            // Every continuation resumed here must have a non-null completion.
            val completion = current.completion!!
            val outcome = try {
                val value = current.invokeSuspend(param)
                // A suspended step stops the walk here. It carries on later when that step is
                // resumed.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                // An exception from the step is passed on as a failed Result rather than thrown.
                Result.failure(e)
            }
            current.releaseIntercepted()
            if (completion is BaseContinuationImpl) {
                current = completion
                param = outcome
            } else {
                completion.resumeWith(outcome)
                return
            }
        }
    }

    override fun toString(): String = "Continuation at ${javaClass.name}"
}
