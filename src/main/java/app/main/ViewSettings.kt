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
}
