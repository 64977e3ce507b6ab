/*
 * Offers to resend an expired verify code. The resend button calls listener, read at click time,
 * and cancel just closes the dialog. listener is a plain field, so a recreated popup has none
 * until it is set again.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.main.R
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Says the verify code has expired; the listener sends a new one. */
class VerifyCodeExpiredPopup : DialogFragment() {
    var listener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.forget_member_card_verify_code_expired_message)
        .setPositiveButton(R.string.forget_member_card_verify_code_resend) { _, _ -> listener?.invoke() }
        .setNegativeButton(R.string.popup_cancel, null)
        .create()
}
