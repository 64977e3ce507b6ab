package com.torlanix.data.model.cytero.v2

class CouponCatalog(var name: String? = null)

class CouponMemberTier(var name: String? = null)

enum class CouponDiscountType { ByPrice, ByPercent, FreeShippingByPrice, FreeShippingByPercent, FreeShipping }

/** How a coupon is handed out: first-download coupons go to new members once. */
enum class CouponActType { Normal, FirstDownload }

/** Which filter a coupon page offers. */
enum class CouponFilterType { Coupon, Channel, Custom, Sort }
