package errors

import app.log.ErrorLogger

/** Reports errors that the app handles without showing them. */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) = ErrorLogger.log(throwable)
}
