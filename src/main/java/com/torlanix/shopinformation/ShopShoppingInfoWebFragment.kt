/*
 * Loads the shop's shopping-information web page into a WebView built in code.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.cms.AppConfig
import settings.AppSettings

/** The shop's shopping information (payment, delivery, returns): its web page. */
class ShopShoppingInfoWebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(requireContext())
        // No slash is added after the base URL, so it must end in one. With shop id 12 the URL is
        // the base followed by shop/12/shoppinginfo.
        web.loadUrl(AppSettings.getApiBaseUrl() + "shop/" + AppConfig.getShopId() + "/shoppinginfo")
        return web
    }
}
