package app

import android.content.DialogInterface
import app.main.WelcomePageAction
import com.torlanix.WelcomePageActivity

/** The offline dialog's buttons: reconnect, or look for an app update. */
class OfflineDialogListener(private val activity: WelcomePageActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        WelcomePageAction(activity, if (which == DialogInterface.BUTTON_NEUTRAL) 1 else 0).invoke()
    }
}
