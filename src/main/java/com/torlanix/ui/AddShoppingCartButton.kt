package com.torlanix.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

/** An add-to-cart button; [listener] is told when it adds. */
class AddShoppingCartButton(context: Context) : AppCompatButton(context) {
    @JvmField
    var listener: Listener? = null

    fun interface Listener {
        fun onAddToCart()
    }
}
