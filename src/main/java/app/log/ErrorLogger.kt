package app.log

import android.util.Log

/** Records errors that the app handles and goes on from. */
object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e("ErrorLogger", throwable.toString(), throwable)
    }
}
