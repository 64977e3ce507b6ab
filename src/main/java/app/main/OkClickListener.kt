/*
 * On OK, dismisses the dialog first, then calls finish on the held context.
 */
package app.main

import android.content.DialogInterface

class OkClickListener(private val dialogContext: DialogContext) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        dialogContext.context.finish()
    }
}
