/*
 * Forwards every argument to DialogHelper.show with cancelable fixed to false and returns the
 * dialog, which is already showing. A null button text leaves that button out.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object DialogUtils {
    /** A dialog that cannot be cancelled, with up to two buttons. */
    @JvmStatic
    fun show(
        context: Context,
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?,
    ): AlertDialog = DialogHelper.show(context, title, message, positiveText, positiveListener, negativeText, negativeListener, false, dismissListener)
}
