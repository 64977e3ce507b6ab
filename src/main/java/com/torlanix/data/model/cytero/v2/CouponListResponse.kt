/*
 * Return code and message around nullable coupon list data.
 */
package com.torlanix.data.model.cytero.v2

class CouponListResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: CouponListData? = null,
)
