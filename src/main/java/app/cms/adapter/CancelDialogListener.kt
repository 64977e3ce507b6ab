/*
 * Dialog button listener whose type sets its click behavior: type 0 ignores the click and any
 * other type cancels the dialog.
 */
package app.cms.adapter

import android.content.DialogInterface

class CancelDialogListener(type: Int): DialogInterface.OnClickListener {

    companion object {
        @JvmField
        val NO_OP = CancelDialogListener(0)
        @JvmField
        val CANCEL = CancelDialogListener(1)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> { }
            else -> dialog.cancel()
        }
    }

    val type: Int = type
}
