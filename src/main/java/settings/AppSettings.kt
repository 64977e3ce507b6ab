package settings

/**
 * App-wide settings. The backend's base URL is a setting: the system property torlanix.api.url, or the
 * stand-in server's default address on this machine.
 */
object AppSettings {
    @JvmStatic
    fun getApiBaseUrl(): String = System.getProperty("torlanix.api.url") ?: "http://localhost:8080/"
}
