/*
 * A click listener for one photo-dialog button. It dismisses the dialog first, then passes the
 * owner's onTierClickListener a DialogButtonType chosen from dialogAction: 0 gives Delete, 1 gives
 * Camera, and any other value gives Gallery. A null listener only dismisses.
 */
package app.membercard

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.torlanix.brivanor.v3.DialogButtonType

class PhotoDialogClickListener(
    val dialog: AlertDialog,
    val owner: MemberCardViewHolder2,
    val dialogAction: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.dialogAction) {
            0 -> {
                dialog.dismiss()
                owner.onTierClickListener?.invoke(DialogButtonType.Delete)
            }

            1 -> {
                dialog.dismiss()
                owner.onTierClickListener?.invoke(DialogButtonType.Camera)
            }

            else -> {
                dialog.dismiss()
                owner.onTierClickListener?.invoke(DialogButtonType.Gallery)
            }
        }
    }
}
