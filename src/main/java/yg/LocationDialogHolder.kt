package yg

import android.app.Dialog

/** The city and area picker that is open, if any. */
object LocationDialogHolder {
    @JvmField
    var dialog: Dialog? = null
}
