/*
 * Click listener for a confirm dialog: number 0 means confirm, and any other value means cancel.
 */
package app.wallet.ui

import android.view.View
import com.garravio.sdk.wallet.ConfirmDialogFragment

class DialogClickHandler(
    private val f: ConfirmDialogFragment,
    private val number: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when {
            (number == 0) -> {
                // A null callback is skipped, but the dialog is still dismissed on both branches.
                f.onConfirm?.invoke()
                f.dismiss()
            }
            else -> {
                f.onCancel?.invoke()
                f.dismiss()
            }
        }
    }
}
