/*
 * Fetches a custom UI screen layout from the GraphQL backend and caches single page layouts in
 * shared preferences as JSON. getRemoteConfig builds the query from AppConfig's shop and language
 * ids plus the requested screen and optional page type, runs it off the main thread and wraps the
 * result. saveScreenPageConfig is called separately for each page to store it under a fixed key.
 */
package app.badge

import android.content.Context
import com.apollographql.apollo.api.Input
import com.google.gson.Gson
import com.torlanix.data.model.customui.screen.CustomUIScreenWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType
import app.cms.AppConfig
import app.cms.CustomUIConfigPrefs
import app.graphql.executeQuery
import app.network.requireData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomUIRepo(
    private val context: Context,
    private val customUIConfigPrefs: CustomUIConfigPrefs = CustomUIConfigPrefs(context),
) {
    /**
     * Returns null when the response has no customUI object; a null pageType sends null as the
     * page argument.
     */
    suspend fun getRemoteConfig(screenType: CustomUIScreenType, pageType: CustomUIPageType?): CustomUIScreenWrapper? {
        val query = Android_getCustomUIQuery(
            AppConfig.instance.getShopId(),
            AppConfig.instance.getLanguageId(),
            ScreenType.safeValueOf(screenType.value),
            Input.fromNullable(pageType?.value),
        )

        // Running the query on the IO dispatcher lets callers invoke this from the main thread.
        val response = withContext(Dispatchers.IO) {
            executeQuery(query)
        }

        val customUI = response.requireData().customUI ?: return null
        // Null page entries are dropped before conversion.
        return CustomUIScreenWrapper(
            CustomUIScreenType.from(customUI.screenType),
            customUI.apiVersion,
            customUI.pages.filterNotNull().map { CustomUIPageWrapper.from(it) },
        )
    }

    /**
     * Only Home footer, Home header, SideBar header and SideBar frequently used pages are stored;
     * any other pairing is ignored, and each write replaces the earlier JSON under its key.
     */
    fun saveScreenPageConfig(screenType: CustomUIScreenType, page: CustomUIPageWrapper) {
        when (screenType) {
            CustomUIScreenType.Home -> {
                if (page.pageType == CustomUIPageType.Footer) {
                    // The inner apply is Kotlin's scope function; the trailing apply() is
                    // Editor.apply(), which writes asynchronously.
                    customUIConfigPrefs.getSharedPreferences().edit().apply {
                        putString("com.torlanix.custom.ui.config.home.footer", Gson().toJson(page))
                    }.apply()
                } else if (page.pageType == CustomUIPageType.Header) {
                    customUIConfigPrefs.getSharedPreferences().edit().apply {
                        putString("com.torlanix.custom.ui.config.home.header", Gson().toJson(page))
                    }.apply()
                }
            }
            CustomUIScreenType.SideBar -> {
                if (page.pageType == CustomUIPageType.Header) {
                    customUIConfigPrefs.getSharedPreferences().edit().apply {
                        putString("com.torlanix.custom.ui.config.side.bar.header", Gson().toJson(page))
                    }.apply()
                } else if (page.pageType == CustomUIPageType.FrequentlyUsed) {
                    customUIConfigPrefs.getSharedPreferences().edit().apply {
                        putString("com.torlanix.custom.ui.config.side.bar.frequently.used", Gson().toJson(page))
                    }.apply()
                }
            }
            else -> {
            }
        }
    }
}
