package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.main.StringRes2
import app.shoppingcart.dialog.DialogDismissListener

/** Chooses the cart's free gift among the titles it is given. */
class GiftSelectorFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titles = requireArguments().getStringArray(ARG_TITLES).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(StringRes2.shoppingcart_gift_selector_title)
            .setSingleChoiceItems(titles, selectedIndex) { _, which -> selectedIndex = which }
            .setPositiveButton(StringRes2.ok, DialogDismissListener.noOpListener)
            .setNegativeButton(StringRes2.cancel, DialogDismissListener.dismissListener)
            .create()
    }

    companion object {
        private const val ARG_TITLES = "titles"

        @JvmField
        var selectedIndex = 0

        @JvmStatic
        fun newInstance(titles: List<String>) = GiftSelectorFragment().apply {
            arguments = Bundle().apply { putStringArray(ARG_TITLES, titles.toTypedArray()) }
        }
    }
}
