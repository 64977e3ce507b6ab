/*
 * Shows a fixed error dialog with an OK button that sends the user home; the incoming URL,
 * fragment and WebView are not used.
 */
package com.torlanix.web.webStrategy;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebUrlStrategy;

import app.main.StringRes2;
import dialog.DialogHelper;
import navigation.NavigationHelper;

public class ErrorOkStrategy implements WebUrlStrategy {

    @Override
    public void handle(final FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        // The message and button text come from string resources, so the dialog never depends on
        // URL content.
        DialogHelper.show(activity,
                null,
                activity.getString(StringRes2.err_dialog_msg),
                activity.getString(StringRes2.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NavigationHelper.goToHome(activity);
                    }
                }, null, null, false, null);
    }

}
