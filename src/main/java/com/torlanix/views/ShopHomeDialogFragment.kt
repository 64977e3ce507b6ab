/*
 * Builds a coupon popup in code, with a message above a download button and a later button, and
 * sets it as the content of an AppCompatDialog. Both buttons pass this fragment to
 * ShopHomeDialogClickListener, using code 0 for download and 1 for later, so the listener can
 * reach the fragment and its args.
 */
package com.torlanix.views

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import app.customui.views.ShopHomeDialogClickListener
import app.main.StringRes2

/** The shop home's coupon popup: a coupon to download now, or a reminder to hide. */
class ShopHomeDialogFragment : DialogFragment() {
    /** The popup's [app.cytero.ShopHomeDialogArgs]. */
    var args: Any? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The padding is in raw pixels, not dp, so its visible size varies with screen
            // density.
            setPadding(48, 48, 48, 24)
            addView(TextView(context).apply { setText(StringRes2.shop_home_coupon_message) })
            addView(Button(context).apply {
                setText(StringRes2.shop_home_coupon_download)
                setOnClickListener(ShopHomeDialogClickListener(this@ShopHomeDialogFragment, 0))
            })
            addView(Button(context).apply {
                setText(StringRes2.shop_home_coupon_later)
                setOnClickListener(ShopHomeDialogClickListener(this@ShopHomeDialogFragment, 1))
            })
        }
        // Returning the dialog from onCreateDialog lets the DialogFragment show and dismiss it
        // together with the fragment.
        return AppCompatDialog(context).apply { setContentView(content) }
    }
}
