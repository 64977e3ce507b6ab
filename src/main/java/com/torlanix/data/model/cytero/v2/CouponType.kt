/*
 * Coupon kinds with string values; All carries null instead of a string.
 */
package com.torlanix.data.model.cytero.v2

enum class CouponType(val value: String?) {
    Store("Store"),
    Discount("Discount"),
    Shipping("Shipping"),
    Gift("Gift"),
    CyteRoCustom("CyteRoCustom"),
    All(null),
}
