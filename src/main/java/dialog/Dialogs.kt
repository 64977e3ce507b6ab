package dialog

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object Dialogs {
    /** A message with an OK button that runs [onOk]. */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String, onOk: DialogInterface.OnClickListener?): AlertDialog =
        DialogHelper.show(context, null, message, context.getString(android.R.string.ok), onOk, null, null, true, null)
}
