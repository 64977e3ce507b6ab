package com.torlanix.web;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** What the in-app web screen does with one kind of special URL instead of loading it. */
public interface WebUrlStrategy {
    void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception;
}
