package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message with up to two buttons (arguments "title", "message", "cancelable", "positiveButtonText", "negativeButtonText"). */
class AlertDialogFragment : DialogFragment() {
    /**
     * The listeners are plain fields, not arguments, so a fragment recreated by the system has
     * none until they are set again. A null listener leaves the button only dismissing the dialog.
     */
    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was shown without arguments.
        val args = requireArguments()
        // Missing "cancelable" means true, so back and outside taps close the dialog unless it is
        // set to false.
        isCancelable = args.getBoolean("cancelable", true)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positiveButtonText"), positiveListener)
            .setNegativeButton(args.getString("negativeButtonText"), negativeListener)
            .create()
    }
}
