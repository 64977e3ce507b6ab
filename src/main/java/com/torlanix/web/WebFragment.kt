package com.torlanix.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.basemenu.MenuIds
import app.log.ErrorLogger
import app.menu.MenuItemFactory
import com.torlanix.base.menu.MenuType
import com.torlanix.base.router.args.WebActivityArgs
import settings.AppSettings

/**
 * The in-app web page: a URL ("url"), or the shop's web page of a route (WebActivityArgs). Special URLs
 * the page opens go to their strategy instead of loading. Its menu offers Close (leaves the screen) and Reload.
 */
class WebFragment : Fragment() {
    lateinit var webView: WebView

    val url: String
        get() = arguments?.getString(ARG_URL) ?: pageUrl(arguments?.getString(WebActivityArgs.KEY_ROUTE).orEmpty())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuItemFactory.createMenuItem(requireActivity(), menu, MenuType.Close)
        MenuItemFactory.createMenuItem(requireActivity(), menu, MenuType.Reload)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MenuIds.action_navi_close -> requireActivity().finish()
            MenuIds.action_navi_reload -> webView.reload()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = handle(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = handle(url)
        }
        webView.loadUrl(url)
        return webView
    }

    /** True when a strategy took the URL; the page does not load it then. */
    fun handle(url: String): Boolean {
        val strategy = WebUrlStrategies.find(requireContext(), url) ?: return false
        try {
            strategy.handle(requireActivity(), this, webView, url)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return true
    }

    companion object {
        const val ARG_URL = "url"

        /** The shop's web page of a route, named by the route's last part. */
        fun pageUrl(route: String) = AppSettings.getApiBaseUrl() + "web/" + route.substringAfterLast('.')

        @JvmStatic
        fun newInstance(url: String) = WebFragment().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }
}
