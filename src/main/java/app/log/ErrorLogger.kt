package app.log

import android.util.Log

/** Logs errors that the app handles without showing them. */
object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.e("ErrorLogger", throwable?.message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable?) = log(throwable)
}
