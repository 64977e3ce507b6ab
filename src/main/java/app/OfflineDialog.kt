/*
 * Builds and shows the dialog during construction, and the dialog field holds the shown instance.
 */
package app

import android.app.AlertDialog
import android.app.Dialog
import com.torlanix.R
import com.torlanix.WelcomePageActivity

/** The no-connection dialog over the offline page; its button retries. */
class OfflineDialog(activity: WelcomePageActivity, listener: OfflineDialogListener) {
    /**
     * Both buttons share one listener, which tells them apart by which. Because the dialog can't
     * be cancelled, back presses and outside taps leave it open.
     */
    val dialog: Dialog? = AlertDialog.Builder(activity)
        .setTitle(R.string.welcome_offline_title)
        .setMessage(R.string.welcome_offline_message)
        .setPositiveButton(R.string.welcome_reconnect, listener)
        .setNeutralButton(R.string.welcome_check_update, listener)
        .setCancelable(false)
        .show()
}
