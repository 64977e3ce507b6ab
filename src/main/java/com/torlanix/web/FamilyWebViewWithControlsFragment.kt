package com.torlanix.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The member's custom link (argument "com.torlanix.extra.url") in a web page. */
class FamilyWebViewWithControlsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(inflater.context).apply { loadUrl(requireArguments().getString("com.torlanix.extra.url").orEmpty()) }
}
