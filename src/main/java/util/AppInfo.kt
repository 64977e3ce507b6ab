package util

import app.cms.AppConfig

/** The app's own version, as the backend's requests send it. */
object AppInfo {
    @JvmStatic
    fun getAppVersionName(): String = AppConfig.getVersionName()
}
