/*
 * Shows a single-choice dialog of gift titles and keeps the ticked index in the static
 * selectedIndex, which all instances share. The choice reaches the cart through choose. choose
 * searches every fragment of the dialog's owning activity for the selector showing that dialog,
 * then calls its onGiftChosen with the index given.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.main.StringRes2
import app.shoppingcart.dialog.DialogDismissListener

/** Chooses the cart's free gift among the titles it is given; OK hands the choice to [onGiftChosen]. */
class GiftSelectorFragment : DialogFragment() {
    /**
     * Set by the caller after newInstance; it is not stored in the arguments.
     */
    var onGiftChosen: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titles = requireArguments().getStringArray(ARG_TITLES).orEmpty()
        // Only a fresh dialog starts from the argument; a recreated one keeps the last ticked
        // index.
        if (savedInstanceState == null) selectedIndex = requireArguments().getInt(ARG_SELECTED)
        return AlertDialog.Builder(requireContext())
            .setTitle(StringRes2.shoppingcart_gift_selector_title)
            .setSingleChoiceItems(titles, selectedIndex) { _, which -> selectedIndex = which }
            .setPositiveButton(StringRes2.ok, DialogDismissListener.noOpListener)
            .setNegativeButton(StringRes2.cancel, DialogDismissListener.dismissListener)
            .create()
    }

    companion object {
        private const val ARG_TITLES = "titles"
        private const val ARG_SELECTED = "selected"

        /**
         * One value for every instance, read when the dialog is built and written on each tap.
         */
        @JvmField
        var selectedIndex = 0

        /** Hands the gift chosen in [dialog] to the cart of the selector that shows it. */
        @JvmStatic
        fun choose(dialog: DialogInterface, index: Int) {
            // Collects every fragment and, recursively, each one's children, since a selector may
            // sit in a child manager.
            fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            // Returns quietly when the dialog has no owner activity or that activity is not a
            // FragmentActivity.
            val activity = (dialog as? Dialog)?.ownerActivity as? FragmentActivity ?: return
            all(activity.supportFragmentManager).filterIsInstance<GiftSelectorFragment>()
                .firstOrNull { it.dialog === dialog }?.onGiftChosen?.invoke(index)
        }

        @JvmStatic
        fun newInstance(titles: List<String>, selected: Int) = GiftSelectorFragment().apply {
            // A negative index, such as -1 for no match, is stored as 0.
            arguments = Bundle().apply { putStringArray(ARG_TITLES, titles.toTypedArray()); putInt(ARG_SELECTED, selected.coerceAtLeast(0)) }
        }
    }
}
