/*
 * Shows a dialog with one text field, pre-filled with the carrier code saved in private shared
 * preferences. OK trims the input, saves it under the same key and passes it to the listener;
 * cancel changes nothing.
 */
package consume

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.torlanix.R
import com.torlanix.brivanor.einvoicecarrier.UpdateEInvoiceCarrierDialog

/** Asks for the member's e-invoice carrier code (a phone barcode), keeps it, and tells the listener. */
class EInvoiceCarrierPicker {
    fun show(activity: Activity?, listener: UpdateEInvoiceCarrierDialog.Listener) {
        // A null activity shows nothing and never calls the listener.
        activity ?: return
        val prefs = activity.getSharedPreferences("com.login.member", Context.MODE_PRIVATE)
        // The field is empty when no code has been saved yet.
        val input = EditText(activity).apply { setText(prefs.getString("com.login.member.einvoicecarrier", "")) }
        AlertDialog.Builder(activity)
            .setTitle(R.string.set_e_invoice_carrier_btn)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val code = input.text.toString().trim()
                // apply() writes to disk asynchronously but updates the in-memory value at once,
                // so reopening the picker shows the new code. An empty input is saved and reported
                // as an empty string.
                prefs.edit().putString("com.login.member.einvoicecarrier", code).apply()
                listener.onCarrierCodeUpdated(code)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
