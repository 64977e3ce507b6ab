/*
 * Opens the private shared-preferences store that holds the custom-UI configuration.
 */
package app.cms

import android.content.Context
import android.content.SharedPreferences

/** The stored custom-UI (bar) configuration. */
class CustomUIConfigPrefs(private val context: Context) {
    /**
     * Each call asks the context for the store by its fixed name.
     */
    fun getSharedPreferences(): SharedPreferences =
        context.getSharedPreferences("com.torlanix.custom.ui.config", Context.MODE_PRIVATE)
}
