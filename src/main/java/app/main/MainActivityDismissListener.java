/*
 * When the dialog is dismissed, clears the activity's dialog-showing flag and the popup queue's
 * processing flag before calling onDialogDismissed, so that callback already sees both flags
 * cleared.
 */
package app.main;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity a = this.activity;
        a.isDialogShowing = false;
        a.popupQueueManager.isProcessing = false;
        a.onDialogDismissed();
    }
}
