/*
 * Shows an error dialog whose message comes from the errMsg value in a URL, and returns to
 * MainActivity when the dialog's listener fires.
 */
package com.torlanix.web.webStrategy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlanix.MainActivity;
import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.web.WebUrlStrategy;

import java.net.URLDecoder;

import app.main.StringRes2;
import strings.DialogStrings;

/**
 * 接收H5的errMsg去顯示提示訊息
 */

public class ErrorMessageStrategy implements WebUrlStrategy {

    @Override
    public void handle(final FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String url) throws Exception {
        // Takes everything after the last "errMsg=", so "x?errMsg=Card%20expired" gives
        // "Card%20expired"; without the marker lastIndexOf gives -1, so the text starts at index
        // 6.
        String errMsg = url.substring(url.lastIndexOf("errMsg=") + 7);
        // UTF-8 decoding turns %20 and '+' into spaces, giving "Card expired".
        String msg = URLDecoder.decode(errMsg, "UTF-8");
        String errorTitle = activity.getString(DialogStrings.dialog_error_title);
        String attention = activity.getString(
                StringRes2.attention);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP finishes activities above an existing MainActivity in the task so that
                // it comes back to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        };

        FragmentManager manager = activity.getSupportFragmentManager();

        ErrorDialogFragment dialog = new ErrorDialogFragment();
        // The listener is set directly on the fragment before show, while title and message travel
        // as arguments.
        dialog.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("title", attention);
        bundle.putString("message", msg);
        dialog.setArguments(bundle);

        dialog.show(manager, "com.torlanix.dialog.errorDialog");

    }
}
