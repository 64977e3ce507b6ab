package request

import android.content.Context

/** The locale and currency the app asks the backend for. */
class RequestHeaders(private val context: Context) {
    fun getLocale(): String = context.resources.configuration.locales[0].toLanguageTag()

    fun getCurrency(): String = context.getSharedPreferences("com.torlanix.settings", Context.MODE_PRIVATE).getString("currency", "TWD")!!
}
