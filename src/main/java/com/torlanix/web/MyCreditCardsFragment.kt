package com.torlanix.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The shop's web page of the member's saved credit cards. */
class MyCreditCardsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(inflater.context).apply { loadUrl(WebFragment.pageUrl("MyCreditCards")) }
}
