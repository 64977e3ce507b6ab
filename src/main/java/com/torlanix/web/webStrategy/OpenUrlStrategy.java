/*
 * Passes the URL straight to UrlOpener with the activity; fragment and WebView are unused, and any
 * exception from UrlOpener propagates through the throws clause of handle.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlStrategy;

import app.cms.adapter.UrlOpener;

public class OpenUrlStrategy implements WebUrlStrategy {

    @Override
    public void handle(FragmentActivity activity,
                       Fragment fragment,
                       WebView webView,
                       @NonNull String url) throws Exception {

        UrlOpener.open(activity, url);
    }

}
