/*
 * Routes a URL from a WebView: a registered deep-link action runs on the activity first; otherwise
 * the URL goes to UrlOpener or NavigationHelper depending on UrlChecker.
 */
package com.torlanix.web.webStrategy;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlStrategy;

import app.cms.adapter.UrlOpener;
import deeplink.DeepLinkHandler;
import deeplink.DeepLinkRegistry;
import deeplink.DeepLinkAction;
import navigation.NavigationHelper;
import navigation.UrlChecker;
import router.DeepLinkRouter;

public class AppLinkStrategy implements WebUrlStrategy {
    @Override
    public void handle(FragmentActivity activity,
                       Fragment fragment,
                       WebView webView,
                       @NonNull String url) throws Exception {

        DeepLinkHandler handler = DeepLinkRegistry.handler;

        // Without a registered handler the URL is dropped silently.
        if (handler == null) {
            return;
        }

        // The registered handler must be a DeepLinkRouter or this cast throws.
        DeepLinkAction action = ((DeepLinkRouter) handler).findActionByUrl(url);

        if (action != null) {
            action.execute(activity);
            // Returning here keeps a matched deep link from also opening the URL.
            return;
        }

        boolean isUrl = UrlChecker.isUrl(url, false);

        if (isUrl) {
            UrlOpener.open(activity, url);
        } else {
            NavigationHelper.openLink(activity, url, false);
        }
    }
}
