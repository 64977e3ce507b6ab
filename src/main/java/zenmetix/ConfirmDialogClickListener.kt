/*
 * Offers three shared click listeners, each fixed at construction to one private action: dismiss
 * and login-password close the dialog, while coupon select does nothing.
 */
package zenmetix

import android.content.DialogInterface

internal class ConfirmDialogClickListener private constructor(
    private val action: ConfirmDialogAction,
) : DialogInterface.OnClickListener {

    private sealed interface ConfirmDialogAction {
        data object Dismiss : ConfirmDialogAction
        data object CouponSelect : ConfirmDialogAction
        data object LoginPassword : ConfirmDialogAction
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            // Closing actions assume the dialog is non-null, so a null dialog throws here.
            ConfirmDialogAction.Dismiss -> dialog!!.dismiss()
            ConfirmDialogAction.CouponSelect -> Unit
            ConfirmDialogAction.LoginPassword -> dialog!!.dismiss()
        }
    }

    companion object {
        val DISMISS = ConfirmDialogClickListener(ConfirmDialogAction.Dismiss)
        val COUPON_SELECT = ConfirmDialogClickListener(ConfirmDialogAction.CouponSelect)
        val LOGIN_PASSWORD = ConfirmDialogClickListener(ConfirmDialogAction.LoginPassword)
    }
}
