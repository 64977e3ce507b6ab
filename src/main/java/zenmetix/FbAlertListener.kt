package zenmetix

import android.content.DialogInterface

/** The OK of the "Facebook accounts can't change password" alert: closes it. */
class FbAlertListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    companion object {
        @JvmField
        val INSTANCE = FbAlertListener()
    }
}
