package com.torlanix.base.router.args.brands

import android.os.Bundle

/** Arguments of a brand's sale page list. */
data class BrandSalePageArg(val brandId: Int, val brandName: String?, val source: String?) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("brandId", brandId)
        putString("brandName", brandName)
        putString("source", source)
    }
}
