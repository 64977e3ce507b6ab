package com.torlanix.data.model.cytero.v2

/** Coupon list order; Default sends none and keeps the server's order. */
enum class CouponSort(val value: String?) {
    Default(null),
    EndDateTime("EndDateTime"),
}
