/*
 * A single shared logger that writes to Logcat under one tag; LoggerInstance and get return the
 * same object.
 */
package common

import android.util.Log

/** The app's debug log. */
class AppLogger private constructor() {
    fun log(message: String) {
        Log.d("TorlaNix", message)
    }

    fun logError(throwable: Throwable) {
        // Logs the throwable's toString as the message, together with its stack trace.
        Log.e("TorlaNix", throwable.toString(), throwable)
    }

    fun logException(throwable: Throwable) = logError(throwable)

    companion object {
        private val instance = AppLogger()

        @JvmStatic
        fun LoggerInstance(): AppLogger = instance

        @JvmStatic
        fun get(): AppLogger = instance
    }
}
