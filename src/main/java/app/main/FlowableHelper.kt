package app.main

import app.log.ErrorLogger
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Readies a backend call for a screen: runs it off the main thread, answers on it, logs a failure by name. */
object FlowableHelper {
    @JvmStatic
    fun <T> prepare(call: Flowable<T>, name: String): Flowable<T> = call
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { ErrorLogger.log(IllegalStateException(name, it)) }
}
