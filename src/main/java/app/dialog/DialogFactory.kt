/*
 * Builds a two-button alert dialog: the caller's label and listener go on the positive button, and
 * a cancel button labelled from StringRes2.cancel runs the caller's negative listener.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.main.StringRes2

object DialogFactory {
    /** A message dialog with a positive button and a cancel button. */
    @JvmStatic
    fun createDialog(
        context: Context,
        title: String?,
        message: String,
        positive: DialogInterface.OnClickListener,
        positiveText: String,
        negative: DialogInterface.OnClickListener,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText, positive)
        .setNegativeButton(context.getString(StringRes2.cancel), negative)
        .create()
}
