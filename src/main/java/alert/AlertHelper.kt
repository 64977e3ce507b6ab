package alert

import android.content.Context
import androidx.appcompat.app.AlertDialog

object AlertHelper {
    /** Shows [message] in a dialog with an OK button. */
    @JvmStatic
    fun showAlert(context: Context, message: String?) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
