package app.tracking

import android.content.Context
import android.content.SharedPreferences

/** Keeps what the app has shown the member (popups, reminders) and when. */
class TrackingLogger private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.shareprefs", Context.MODE_PRIVATE)

    fun preferences(): SharedPreferences = prefs

    companion object {
        @Volatile
        private var instance: TrackingLogger? = null

        @JvmStatic
        fun getInstance(context: Context): TrackingLogger =
            instance ?: synchronized(this) { instance ?: TrackingLogger(context.applicationContext).also { instance = it } }
    }
}
