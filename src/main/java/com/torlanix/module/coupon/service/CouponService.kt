package com.torlanix.module.coupon.service

/** The coupon service's terms. */
class CouponService {
    /** Where a coupon is used: online at checkout, or in a store. */
    enum class UseType { Online, Offline }
}
