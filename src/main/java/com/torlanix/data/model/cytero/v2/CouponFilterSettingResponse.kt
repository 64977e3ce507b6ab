package com.torlanix.data.model.cytero.v2

/** The coupon types the coupon list offers as filters. */
class CouponFilterSettingResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var types: List<CouponType>? = null,
)
