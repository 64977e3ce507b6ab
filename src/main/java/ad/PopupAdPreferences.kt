package ad

import android.content.Context
import android.content.SharedPreferences

/** What is kept of the popup ad shown last: its id, the shows it has left and when it last showed. */
class PopupAdPreferences private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.shareprefs.popup.ad", Context.MODE_PRIVATE)

    fun getPreferences(): SharedPreferences = prefs

    val lastAdId: String get() = prefs.getString(LAST_AD_ID, "") ?: ""

    val remainingShowCount: Int get() = prefs.getInt(REMAINING, 0)

    fun resetShowCount(maxShowCount: Int) = prefs.edit().putInt(REMAINING, maxShowCount).apply()

    /** Notes that the ad with this id has just been shown. */
    fun recordShow(adId: String, now: Long) {
        prefs.edit().putString(LAST_AD_ID, adId).putInt(REMAINING, remainingShowCount - 1).putLong(LAST_SHOW_TIME, now).apply()
    }

    companion object {
        private const val LAST_AD_ID = "com.torlanix.shareprefs.popup.ad.last.id"
        private const val REMAINING = "com.torlanix.shareprefs.popup.ad.remaining.count"
        private const val LAST_SHOW_TIME = "com.torlanix.shareprefs.popup.ad.last.show.time"

        @JvmStatic
        fun getInstance(context: Context) = PopupAdPreferences(context.applicationContext)
    }
}
