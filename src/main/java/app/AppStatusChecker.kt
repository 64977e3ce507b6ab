package app

import android.app.Activity
import app.main.DialogContext

/** Where the app-status notice of the welcome load shows: the welcome activity. */
class AppStatusChecker(val activity: Activity) {
    fun dialogContext(): DialogContext = DialogContext(activity)
}
