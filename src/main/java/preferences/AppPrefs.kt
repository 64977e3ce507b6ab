package preferences

import android.content.Context
import android.location.Location

/** The app's stored settings: the device's last known location. */
class AppPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)

    fun location(): Location = Location("prefs").apply {
        latitude = prefs.getFloat("location.latitude", 0f).toDouble()
        longitude = prefs.getFloat("location.longitude", 0f).toDouble()
    }
}
