/*
 * Query for a member's coupons: paging by startIndex and count, plus status, type, channel, sort
 * and coupon ids.
 */
package com.torlanix.data.model.cytero.v2

class MemberCouponRequest(
    val shopId: Int,
    val startIndex: Int,
    val count: Int,
    val status: Int,
    val couponType: CouponTypeRequest,
    val channel: CouponChannel,
    val channelId: Long,
    val sort: CouponSort,
    val couponIds: List<Long>,
)
