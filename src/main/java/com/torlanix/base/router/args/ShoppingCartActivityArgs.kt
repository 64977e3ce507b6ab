package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the legacy shopping cart screen's route. */
data class ShoppingCartActivityArgs(val cartArg: String?) {
    fun toBundle(): Bundle = Bundle().apply { putString("cartArg", cartArg) }

    companion object {
        const val ROUTE = "com.torlanix.base.router.args.ShoppingCartActivity"
    }
}
