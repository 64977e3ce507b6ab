/*
 * Shows the HTML content of a ShopIntroduceData, taken from the fragment arguments, in a WebView
 * built in code.
 */
package com.torlanix.shopinformation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.torlanix.data.model.shopintroduction.ShopIntroduceData

/** The shop's introduction: its HTML content. */
class ShopInformationWebFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(requireContext())
        val intro = arguments?.getParcelable<ShopIntroduceData>("com.torlanix.shopintroduction.shop.introduction")
        // With no argument or null content, an empty page loads. No base URL is given, so relative
        // links in the HTML have no site to resolve against.
        web.loadDataWithBaseURL(null, intro?.content.orEmpty(), "text/html", "utf-8", null)
        return web
    }
}
