package com.torlanix.module.coupon.service

import errors.ErrorDetail

/** Using a coupon in store failed: for a known reason, or with the server's error detail. */
class CouponVerifyException private constructor(val reason: Reason?, val detail: ErrorDetail?) :
    Exception(reason?.name ?: detail.toString()) {

    constructor(reason: Reason) : this(reason, null)

    constructor(serverType: ErrorDetail.ServerType, group: String, code: String, source: ErrorDetail.ErrorSource) :
        this(null, ErrorDetail(serverType, group, code, source))

    enum class Reason { GET_DATA_ERROR, OVER_USE_DATE, COUPON_TYPE_UNKNOWN }
}
