/*
 * Shows an alert with a title, a message and one OK button whose handler is the given listener.
 */
package app.popup

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A message popup with one button. */
fun showPopup(context: Context, title: String, message: String, onClick: DialogInterface.OnClickListener) {
    AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onClick).show()
}
