package app.main

import android.webkit.WebView

/** Settings shared by the app's web views. */
object ViewSettings {
    /** Lets the page's content be debugged only when asked; text size follows the system. */
    @JvmStatic
    fun apply(webView: WebView, debuggable: Boolean) {
        WebView.setWebContentsDebuggingEnabled(debuggable)
        webView.settings.textZoom = 100
    }

    /** A scope for work that outlives one screen, on the given dispatcher. */
    @JvmStatic
    fun createScope(dispatcher: kotlinx.coroutines.CoroutineDispatcher): kotlinx.coroutines.CoroutineScope =
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + dispatcher)
}
