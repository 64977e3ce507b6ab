package core

import android.content.Context
import app.main.AppContextHolder

/** The app's shared objects; the application context among them. */
class AppContainer private constructor() {
    fun getContext(): Context = AppContextHolder.context

    /** The app's resources and logos, set at start. */
    var resourceProvider: ResourceProvider? = null

    companion object {
        private val instance = AppContainer()

        @JvmStatic
        fun getInstance(): AppContainer = instance
    }
}
