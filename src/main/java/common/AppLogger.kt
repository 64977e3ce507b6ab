package common

import android.util.Log

/** The app's debug log. */
class AppLogger private constructor() {
    fun log(message: String) {
        Log.d("TorlaNix", message)
    }

    companion object {
        private val instance = AppLogger()

        @JvmStatic
        fun LoggerInstance(): AppLogger = instance
    }
}
