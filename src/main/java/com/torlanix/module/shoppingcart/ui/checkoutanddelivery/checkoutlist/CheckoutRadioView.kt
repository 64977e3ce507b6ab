package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.widget.RadioButton
import app.click.DispatchingClickListener

/** A checkout choice with its declaration link; a tap on the link reports the declaration. */
class CheckoutRadioView(context: Context) : RadioButton(context) {
    interface RadioListener {
        fun onDeclarationClick(declaration: String)
    }

    var radioListener: RadioListener? = null

    fun bind(declaration: String) = setOnClickListener(DispatchingClickListener(this, declaration))
}
