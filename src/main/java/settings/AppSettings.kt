package settings

import android.content.Context
import app.common.BuildConfig
import app.main.AppContextHolder
import theme.ThemeColors

/**
 * App-wide settings. The backend's base URL is a setting: the system property torlanix.api.url, or the
 * stand-in server's default address on this machine.
 */
object AppSettings {
    @JvmStatic
    fun getApiBaseUrl(): String = System.getProperty("torlanix.api.url") ?: "http://localhost:8080/"

    @JvmStatic
    fun getAppTypeName(): String = BuildConfig.APP_TYPE

    @JvmField
    val defaultThemeColor: String = ThemeColors.DEFAULT_COLOR

    /** The launch flags are reset on every start of a shop app. */
    @JvmStatic
    fun shouldResetLaunchFlags(): Boolean = AppType.from(getAppTypeName()) == AppType.Shop

    @JvmField
    var isInfoSecurityEnabled = false

    private val prefs get() = AppContextHolder.context.getSharedPreferences("com.torlanix.settings", Context.MODE_PRIVATE)

    @JvmStatic
    fun setMembershipCardEnabled(enabled: Boolean) = prefs.edit().putBoolean("membershipCardEnabled", enabled).apply()

    @JvmStatic
    fun getMemberPreferences(): MemberPreferences = MemberPreferences()

    /** The member settings kept from the backend. */
    class MemberPreferences {
        var vipMemberDisplaySettings: String?
            get() = prefs.getString("vipMemberDisplaySettings", null)
            set(value) = prefs.edit().putString("vipMemberDisplaySettings", value).apply()
    }
}
