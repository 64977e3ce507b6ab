package com.torlanix.data.model.cytero.v2

/** Where a coupon is used; All sends no channel. */
enum class CouponChannel(val value: String?) {
    All(null),
    Online("Online"),
    Offline("Offline"),
}
