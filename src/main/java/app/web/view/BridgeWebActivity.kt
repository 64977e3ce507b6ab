package app.web.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.web.receiver.MessageReceiver
import pagestate.CountUpdater
import pagestate.PageViewModel
import pagestate.TitleUpdater
import java.lang.ref.WeakReference

/**
 * A web page that talks to the app: the page posts "title" and "count" messages through the
 * `AppBridge.postMessage(name, payload)` bridge, which set the screen's title and count.
 */
class BridgeWebActivity : AppCompatActivity(), BridgeView {
    val viewModel = PageViewModel()
    lateinit var webView: WebView
    lateinit var countView: TextView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.viewRef = WeakReference(this)
        viewModel.addListener(MessageReceiver("title", { it }, TitleUpdater(viewModel)))
        val countUpdater = CountUpdater(viewModel)
        viewModel.addListener(MessageReceiver<Number>("count", { it.toDouble() }) { countUpdater.invoke(it) })
        countView = TextView(this)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(Bridge(), "AppBridge")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                viewModel.urlOverriders.any { it.override(request.url.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(countView)
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        viewModel.title.observe(this) { title = it }
        viewModel.count.observe(this) { countView.text = it.toString() }
        intent.dataString?.let { webView.loadUrl(it) }
    }

    /** What the page calls: each message goes to the receivers of its name on the main thread. */
    inner class Bridge {
        @JavascriptInterface
        fun postMessage(name: String, payload: String) {
            runOnUiThread { viewModel.repository.dispatch(name, payload) }
        }
    }
}
