package rxerror

import app.log.ErrorLogger
import io.reactivex.Flowable

/** Logs a failed call's error and passes it on to the subscriber. */
fun <T> Flowable<T>.handleApiError(): Flowable<T> = doOnError { ErrorLogger.log(it) }
