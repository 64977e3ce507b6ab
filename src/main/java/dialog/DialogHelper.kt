package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogHelper {
    /** A dialog with up to two buttons; null texts leave a part out. */
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        cancelable: Boolean,
        dismissListener: DialogInterface.OnDismissListener?,
    ): AlertDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .apply { if (positiveText != null) setPositiveButton(positiveText, positiveListener) }
        .apply { if (negativeText != null) setNegativeButton(negativeText, negativeListener) }
        .setOnDismissListener(dismissListener)
        .show()
}
