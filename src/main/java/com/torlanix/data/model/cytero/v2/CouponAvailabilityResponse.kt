package com.torlanix.data.model.cytero.v2

/** How many of the shop's coupons of a type a basket can use. */
class CouponAvailabilityResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var availableCount: Int = 0,
)
