/*
 * Click listener for the shop home dialog, with behaviour chosen by `clickAction`. Action 0 opens
 * a coupon dialog chosen from the fragment's arguments. Any other action hides the reminder when
 * the host activity implements ReminderHost. Both paths end by dismissing the fragment, even when
 * the arguments are null or of another type.
 */
package app.customui.views

import android.view.View
import app.coupon.CouponDialogFactory
import app.cytero.ShopHomeDialogArgs
import app.main.ReminderHost
import com.torlanix.views.ShopHomeDialogFragment

class ShopHomeDialogClickListener(private val fragment: ShopHomeDialogFragment, private val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // Download coupon
                fragment.args?.let {
                    val dialogArgs = it
                    if (dialogArgs is ShopHomeDialogArgs) {
                        // An id of -1 means no dialog is shown, and the fragment is still
                        // dismissed below.
                        if (dialogArgs.id != -1L) {
                            when (dialogArgs.type) {
                                // Both of these types open the same dialog, with shelf id 0 and a
                                // fixed source tag.
                                ShopHomeDialogArgs.Type.FirstDownLoadCyteRo,
                                ShopHomeDialogArgs.Type.CyteRoDrawOut -> {
                                    CouponDialogFactory.createCyteRoDialog(
                                        couponId = dialogArgs.id,
                                        shelfId = 0L,
                                        from = "arg_from_other"
                                    ).show(dialogArgs.host.activity, null)
                                }
                                ShopHomeDialogArgs.Type.FirstDownLoadCoupon -> {
                                    // Only this type opens the plain coupon dialog; every other
                                    // type falls through to the empty branch.
                                    CouponDialogFactory.createCouponDialog(
                                        dialogArgs.id,
                                        false
                                    ).show(dialogArgs.host.activity, null)
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any clickAction other than 0 lands here, for example 1 or -5 alike.
                fragment.args?.let {
                    val dialogArgs = it
                    if (dialogArgs is ShopHomeDialogArgs) {
                        val activity = dialogArgs.host.activity
                        if (activity is ReminderHost) {
                            activity.hideReminder()
                        }
                    }
                }
            }
        }

        // Runs after either branch, whatever happened inside it, so every click closes the dialog.
        fragment.dismiss()
    }
}
