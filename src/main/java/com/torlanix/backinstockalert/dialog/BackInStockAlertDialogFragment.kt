/*
 * Builds its layout in code: an email field above an error line. The OK and Cancel taps go to the
 * Listener rather than closing the dialog. The host reads getInputText and can show a message
 * through setErrorText while the dialog stays open.
 */
package com.torlanix.backinstockalert.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.main.StringRes2

/** Asks for the email that a back-in-stock alert is sent to. */
class BackInStockAlertDialogFragment : DialogFragment() {
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    var listener: Listener? = null
    /**
     * Both views are lateinit and set only in onCreateDialog, so getInputText or setErrorText
     * before then throws.
     */
    lateinit var input: EditText
    lateinit var errorView: TextView

    fun getInputText(): String = input.text.toString().trim()

    fun setErrorText(text: String) {
        errorView.text = text
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        input = EditText(context).apply { hint = getString(StringRes2.back_in_stock_email_hint) }
        errorView = TextView(context)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 16, 48, 0)
            addView(input)
            addView(errorView)
        }
        val dialog = AlertDialog.Builder(context).setTitle(StringRes2.fa_back_in_stock_alert).setView(content)
            .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).create()
        // The builder's buttons have null listeners, and getButton returns a button only once the
        // dialog is shown. Replacing the click listeners here stops AlertDialog's automatic
        // dismiss, so the Listener decides when to close.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { listener?.onConfirm() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { listener?.onCancel() }
        }
        return dialog
    }
}
