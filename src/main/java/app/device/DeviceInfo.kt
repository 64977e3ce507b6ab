package app.device

import android.content.Context

/** What the welcome load needs of this device's setup: whether it is a group device and its POS id. */
class DeviceInfo(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.device", Context.MODE_PRIVATE)

    fun getIsGroup(): Boolean = prefs.getBoolean("isGroup", false)

    fun getPosId(): String = prefs.getString("posId", "") ?: ""
}
