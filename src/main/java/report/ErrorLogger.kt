package report

import app.log.ErrorLogger as AppErrorLogger

/** Logs errors that the app handles without showing them. */
object ErrorLogger {
    @JvmStatic
    fun logError(throwable: Throwable?) = AppErrorLogger.log(throwable)
}
