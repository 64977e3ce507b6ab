package app.task

import app.dispatch.CallbackDispatcher
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

/** A piece of work that reports its result or its error once. */
fun interface Task {
    fun run(onSuccess: EmitterSuccessListener, onError: EmitterErrorListener)
}

/** Hands a task's result to a Flowable's subscriber and completes. */
class EmitterSuccessListener(private val emitter: FlowableEmitter<Any>) {
    fun onSuccess(result: Any) {
        emitter.onNext(result)
        emitter.onComplete()
    }
}

/** Hands a task's error to a Flowable's subscriber. */
class EmitterErrorListener(private val emitter: FlowableEmitter<Any>) {
    fun onError(error: Throwable) = emitter.onError(error)
}

/** A task as a Flowable: subscribing runs it. */
class TaskFlowableSource(private val task: Task) {
    fun getTask() = task

    fun toFlowable(): Flowable<Any> = Flowable.create(CallbackDispatcher(this), BackpressureStrategy.BUFFER)
}
