/*
 * Builds a three-button AlertDialog with these choices: transfer then unbind, unbind only, or
 * cancel. Each choice calls its listener when clicked.
 */
package com.torlanix.brivanor.v3.dialog

import app.main.R
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.math.BigDecimal

/** Asks whether to move a card's points (arg_point) to the target card (arg_card_title, arg_card_code) before unbinding it. */
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {
    var unbindAndTransferListener: (() -> Unit)? = null
    var unbindListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws when the popup is shown without arguments.
        val args = requireArguments()
        // A missing or non-BigDecimal point value shows as 0.
        @Suppress("DEPRECATION")
        val point = args.getSerializable("arg_point") as? BigDecimal ?: BigDecimal.ZERO
        // toPlainString avoids exponent form, so 1E+3 shows as 1000; a null listener leaves its
        // button to just close the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.member_card_manager_unbind_popup_title)
            .setMessage(getString(R.string.member_card_manager_unbind_transfer_popup_message, point.toPlainString(),
                args.getString("arg_card_title"), args.getString("arg_card_code")))
            .setPositiveButton(R.string.member_card_manager_unbind_transfer_popup_transfer) { _, _ -> unbindAndTransferListener?.invoke() }
            .setNeutralButton(R.string.member_card_manager_unbind_transfer_popup_unbind) { _, _ -> unbindListener?.invoke() }
            .setNegativeButton(R.string.popup_cancel, null)
            .create()
    }
}
