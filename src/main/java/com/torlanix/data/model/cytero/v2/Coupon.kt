package com.torlanix.data.model.cytero.v2

/** A coupon of the shop's coupon list. */
class Coupon(
    var couponId: Long = 0,
    var couponType: CouponType? = null,
    var displayText: String? = null,
    var isOnline: Boolean = false,
    var isOffline: Boolean = false,
    var totalQty: Int = 0,
)
