package com.torlanix.web

import android.content.Context
import android.net.Uri
import app.main.StringResources
import com.torlanix.module.shoppingcart.ui.globalpayready.MolpayFailWebHandler
import com.torlanix.web.webStrategy.AppLinkStrategy
import com.torlanix.web.webStrategy.ErrorMessageStrategy
import com.torlanix.web.webStrategy.ErrorOkStrategy
import com.torlanix.web.webStrategy.ExternalViewStrategy
import com.torlanix.web.webStrategy.OpenUrlStrategy

/**
 * Which strategy takes a URL the web screen is asked to open: the app's own links, a page's error message
 * (errMsg=), the payment gateway's failure page, the shop's error page, links marked for the outside browser
 * (openExternal=true) and other schemes (tel:, mailto: ...). Plain web pages load in place (null).
 */
object WebUrlStrategies {
    @JvmStatic
    fun find(context: Context, url: String): WebUrlStrategy? {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        val path = uri.path.orEmpty().lowercase()
        return when {
            scheme == context.getString(StringResources.ref_scheme) -> AppLinkStrategy()
            url.contains("errMsg=") -> ErrorMessageStrategy()
            path.endsWith("/molpay/fail") -> MolpayFailWebHandler()
            path.endsWith("/error") -> ErrorOkStrategy()
            scheme != "http" && scheme != "https" -> OpenUrlStrategy()
            uri.getQueryParameter("openExternal") == "true" -> ExternalViewStrategy()
            else -> null
        }
    }
}
