/*
 * DialogFragment that builds an AlertDialog whose custom view holds two plain buttons, labelled
 * from text set before the dialog is shown. Both buttons pass the fragment and an index, 0 for
 * confirm and 1 for cancel, to DialogClickHandler. The actions themselves are kept in onConfirm
 * and onCancel.
 */
package com.garravio.sdk.wallet

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.wallet.ui.DialogClickHandler

/** A two-choice dialog: confirm (positive) or cancel (negative). */
class ConfirmDialogFragment : DialogFragment() {
    var title: String? = null
    private var description: String? = null
    /**
     * Labels default to empty, so a button whose action was never set shows no text.
     */
    private var positive = ""
    private var negative = ""
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    lateinit var confirmButton: Button
    lateinit var cancelButton: Button

    fun setDescription(text: String) {
        description = text
    }

    /**
     * Call this before the dialog is created; the label is read only in onCreateDialog, so a later
     * call changes the action but not the visible text.
     */
    fun setPositiveAction(text: String, action: () -> Unit) {
        positive = text
        onConfirm = action
    }

    fun setNegativeAction(text: String, action: () -> Unit) {
        negative = text
        onCancel = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        confirmButton = Button(context).apply { text = positive; setOnClickListener(DialogClickHandler(this@ConfirmDialogFragment, 0)) }
        cancelButton = Button(context).apply { text = negative; setOnClickListener(DialogClickHandler(this@ConfirmDialogFragment, 1)) }
        val buttons = LinearLayout(context).apply { addView(confirmButton); addView(cancelButton) }
        // The buttons go in through setView, so they appear in the dialog body rather than as
        // AlertDialog's own button bar.
        return AlertDialog.Builder(context).setTitle(title).setMessage(description).setView(buttons).create()
    }
}
