package com.torlanix.data.model.php

/** A shop (store) coupon: its terms, the shop and its picture; end_date is the last day to take it. */
class PhpCouponItem(
    var id: Long = 0,
    var end_date: String = "",
    var coupon: Coupon = Coupon(),
    var shop: Shop = Shop(),
    var content: Content = Content(),
) {
    class Coupon(
        var name: String = "",
        var type: String = "",
        var isEnabled: Boolean = true,
        var count_limit: Int = 0,
        var usage_limit: Int = 0,
        var user_usage_status: Boolean = false,
        var use_end_date: String = "",
        var serial_number_origin_type: String? = null,
        var serial_number1: String? = null,
        var serial_number2: String? = null,
        var serial_number3: String? = null,
        var serial_number_barcode_type: String? = null,
    )

    class Shop(var title: String = "")

    class Content(var uuid: String? = null)
}

/** A page of shop coupons. */
class PhpCouponList(var feed: List<PhpCouponItem> = emptyList()) {
    constructor(page: com.torlanix.graphql.api.coupon.CouponListPageQuery.CouponListPage) : this(page.feed.orEmpty())
}

/** A store coupon's verify answer: "success" and the coupon with its serial numbers. */
class PhpCouponVerify(var status: String? = null, var coupon: PhpCouponItem.Coupon = PhpCouponItem.Coupon())
