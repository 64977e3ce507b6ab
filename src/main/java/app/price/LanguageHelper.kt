package app.price

import android.content.Context

/** The language the app shows. */
class LanguageHelper(private val context: Context) {
    fun getDisplayedLanguage(): String = context.resources.configuration.locales[0].toLanguageTag()
}
