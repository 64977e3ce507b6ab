/*
 * Hands the URL to whatever app handles ACTION_VIEW after first navigating home, ignoring the
 * fragment and WebView.
 */
package com.torlanix.web.webStrategy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlStrategy;

import navigation.NavigationHelper;

/**
 * 用於在另開瀏覽器開url，並強制回到首頁
 */
public class ExternalViewStrategy implements WebUrlStrategy {
    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        // 强制回到首页
        NavigationHelper.goToHome(activity);
        // 打开另一个activity
        Intent intent = new Intent();
        // If no installed app can view the parsed URI, startActivity throws
        // ActivityNotFoundException, which handle lets escape.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uri.parse does no validation, so a malformed URL still builds an intent.
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        activity.startActivity(intent);
    }
}
