/*
 * Packs the cart route's tab and source into a Bundle under "tab" and "source". A null tab is
 * stored as null, and source defaults to 0.
 */
package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the shopping cart screen's route. */
data class ShoppingCartV2Arg(val tab: String? = null, val source: Int = 0) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("tab", tab)
        putInt("source", source)
    }

    companion object {
        const val ROUTE = "com.torlanix.base.router.args.ShoppingCartV2"
    }
}
