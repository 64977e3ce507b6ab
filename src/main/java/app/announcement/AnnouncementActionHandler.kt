package app.announcement

import android.content.Context

/** Decides whether the shop's announcement shows: one with an id this device has not shown yet does. */
class AnnouncementActionHandler(context: Context) {
    fun interface ActionCallback {
        fun onResult(isForceLogOut: Boolean)
    }

    private val prefs = context.getSharedPreferences("com.torlanix.announcement", Context.MODE_PRIVATE)

    fun check(announcementId: Int?, text: String?, callback: ActionCallback) {
        val show = announcementId != null && !text.isNullOrEmpty() && prefs.getInt(LAST_ID, -1) != announcementId
        if (show) prefs.edit().putInt(LAST_ID, announcementId!!).apply()
        callback.onResult(show)
    }

    private companion object {
        const val LAST_ID = "lastAnnouncementId"
    }
}
