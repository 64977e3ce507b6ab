package zenmetix

import android.content.DialogInterface

/** The OK of the "third-party accounts can't change password" alert: closes it. */
class ThirdPartyAlertListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    companion object {
        @JvmField
        val INSTANCE = ThirdPartyAlertListener()
    }
}
