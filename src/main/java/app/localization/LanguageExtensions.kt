package app.localization

import app.cms.AppConfig
import app.language.LanguageHelper

/** The name of the app's language, as the shop's language list gives it. */
fun LanguageHelper.currentLanguage(): String? = AppConfig.emailLanguages.value[getLanguage()]?.get("name")
