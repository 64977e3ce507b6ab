package app.cms

import app.main.AppContextHolder

/** The app's build-time configuration: which shop it is for and which features it has. */
object AppConfig {
    @JvmStatic
    val instance: AppConfig
        get() = this

    /** Settings of the app build. */
    class AppSetting(val isBrandApp: Boolean)

    @JvmField
    val appSetting = AppSetting(false)

    val shopId: Int
        @JvmName("shopIdValue") get() = getShopId()

    /** Whether the app's newer (compose-based) CMS modules are on. */
    val isEnabled: Boolean = false

    @JvmStatic
    fun getShopId(): Int = 1

    fun getLanguageId(): String = "en-US"

    fun getPackageName(): String = AppContextHolder.context.packageName
}
