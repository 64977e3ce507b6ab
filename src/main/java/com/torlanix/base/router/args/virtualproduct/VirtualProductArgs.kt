package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle

/** Arguments of the virtual product screen's route: the page to show. */
data class VirtualProductArgs(val type: VirtualProductType) {
    fun toBundle(): Bundle = Bundle().apply { putString(KEY_TYPE, type.name) }

    companion object {
        const val ROUTE = "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        const val KEY_TYPE = "type"
    }
}
