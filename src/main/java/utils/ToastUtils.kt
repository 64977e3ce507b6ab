package utils

import app.cms.AppConfig

/** The app's version, as the member zone's LINE binding sends it. */
object ToastUtils {
    @JvmStatic
    fun getAppVersionName(): String = AppConfig.getVersionName()
}
