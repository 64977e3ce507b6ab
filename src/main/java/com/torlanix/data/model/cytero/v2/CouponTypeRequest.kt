/*
 * A nullable coupon type string paired with a numeric type id.
 */
package com.torlanix.data.model.cytero.v2

class CouponTypeRequest(val type: String?, val typeId: Long)
