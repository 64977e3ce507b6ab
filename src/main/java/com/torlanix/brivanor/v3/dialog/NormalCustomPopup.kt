/*
 * Builds an AlertDialog from string arguments and from the listener fields as they are when the
 * dialog is created.
 */
package com.torlanix.brivanor.v3.dialog

import app.main.R
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message popup. Arguments: arg_title, arg_message, positive_btn_text, negative_btn_text (empty
 * gives the default text). The negative button shows only when a cancel action is set.
 */
open class NormalCustomPopup : DialogFragment() {
    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    /**
     * Aliases: reading or writing onPositiveClick uses confirmListener, and onNegativeClick uses
     * cancelListener.
     */
    var onPositiveClick by this::confirmListener
    var onNegativeClick by this::cancelListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments, every text falls back to its default and no title is set.
        val args = arguments ?: Bundle()
        // On the positive button, confirmListener wins over dismissListener; invoke returns Unit,
        // so dismiss() runs only when both are null.
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(args.getString("arg_message"))
            .setPositiveButton(args.getString("positive_btn_text").orEmpty().ifEmpty { getString(R.string.popup_confirm) }) { _, _ ->
                (confirmListener ?: dismissListener)?.invoke() ?: dismiss()
            }
        args.getString("arg_title")?.takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        // Checked once, at creation, so cancelListener must be set before the dialog is built.
        if (cancelListener != null) {
            builder.setNegativeButton(args.getString("negative_btn_text").orEmpty().ifEmpty { getString(R.string.popup_cancel) }) { _, _ ->
                cancelListener?.invoke()
            }
        }
        return builder.create()
    }
}
