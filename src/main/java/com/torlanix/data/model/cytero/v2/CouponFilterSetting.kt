package com.torlanix.data.model.cytero.v2

/** The coupon page's filter: whether it is on, its kind and the choices it offers. */
class CouponFilterSetting(
    var isFilterEnabled: Boolean? = null,
    var pageFilterType: CouponFilterType? = null,
    var customFilterEnabled: Boolean? = null,
    var types: List<CouponType>? = null,
    var customNames: List<String>? = null,
) {
    companion object {
        @JvmField
        val empty = CouponFilterSetting()
    }
}
