package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.click.DispatchingClickListener
import regularorder.RegularPurchaseWrapper

/** A regular order's delivery count; a tap opens the count dialog. */
class RegularPurchaseView(context: Context) : LinearLayout(context) {
    val countText = TextView(context).also { addView(it) }

    fun bind(wrapper: RegularPurchaseWrapper) = setOnClickListener(DispatchingClickListener(this, wrapper))
}
