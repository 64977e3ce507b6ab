/*
 * Same shape as CouponListResponse: return code, message and coupon list data.
 */
package com.torlanix.data.model.cytero.v2

class MemberCouponResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: CouponListData? = null,
)
