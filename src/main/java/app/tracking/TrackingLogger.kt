package app.tracking

import android.content.Context
import android.content.SharedPreferences

/** Keeps what the app has shown the member (popups, reminders) and when. */
class TrackingLogger private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.shareprefs", Context.MODE_PRIVATE)

    fun preferences(): SharedPreferences = prefs

    /** The delivery store the member chose, as the store switch records it. */
    fun setDeliveryType(type: String) = prefs.edit().putString("px.deliveryType", type).apply()
    fun setStoreCode(code: String) = prefs.edit().putString("px.storeCode", code).apply()
    fun setSelectedStoreCode(code: String) = prefs.edit().putString("px.selectedStoreCode", code).apply()
    fun setStoreId(id: Int) = prefs.edit().putInt("px.storeId", id).apply()
    fun setStoreName(name: String) = prefs.edit().putString("px.storeName", name).apply()
    fun setCount(count: Int) = prefs.edit().putInt("px.count", count).apply()
    fun setIsDefault(isDefault: Boolean) = prefs.edit().putBoolean("px.isDefault", isDefault).apply()
    fun getStoreId(): Int = prefs.getInt("px.storeId", 0)
    fun getStoreName(): String? = prefs.getString("px.storeName", null)

    /** Whether the store's own tracking log is on. */
    fun isLogEnabled(): Boolean = prefs.getBoolean("px.logEnabled", false)

    companion object {
        @Volatile
        private var instance: TrackingLogger? = null

        @JvmStatic
        fun getInstance(context: Context): TrackingLogger =
            instance ?: synchronized(this) { instance ?: TrackingLogger(context.applicationContext).also { instance = it } }
    }
}
