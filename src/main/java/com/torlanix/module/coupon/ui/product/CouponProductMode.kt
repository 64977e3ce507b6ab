/*
 * Names the two modes a coupon product page reads from its arguments, COLLECT being the default.
 */
package com.torlanix.module.coupon.ui.product

enum class CouponProductMode { COLLECT, USE }
