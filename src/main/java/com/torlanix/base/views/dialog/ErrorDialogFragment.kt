package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.main.StringRes2

/** An error with its title and message (arguments "title", "message"); OK runs [listener]. */
class ErrorDialogFragment : DialogFragment() {
    @JvmField
    var listener: DialogInterface.OnClickListener? = null

    /**
     * Unlike AlertDialogFragment, arguments are optional. Without them the title and message are
     * null, and OK still appears with the shared string.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(arguments?.getString("title"))
        .setMessage(arguments?.getString("message"))
        .setPositiveButton(StringRes2.ok, listener)
        .create()
}
