/*
 * Pairs a count, zero by default, with a nullable coupon list.
 */
package com.torlanix.data.model.cytero.v2

class CouponListData(var totalCount: Int = 0, var couponList: List<Coupon>? = null)
