/*
 * One-button error dialog. Its OK button runs confirmListener and then dismisses, and
 * dismissListener runs on every dismissal, including the one after OK.
 */
package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The wallet's error dialog ("wallet.error"): a message and one confirm button. */
class ErrorDialogFragment : DialogFragment() {
    var message: String? = null
    var confirmListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    lateinit var actionButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        actionButton = requireContext().button(getString(android.R.string.ok)) {
            confirmListener?.invoke()
            dismiss()
        }
        return AlertDialog.Builder(requireContext()).setMessage(message).setView(actionButton).create()
    }

    /**
     * Runs after the base dismissal handling, so the listener also fires when the dialog is closed
     * by any route other than the button.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }
}
