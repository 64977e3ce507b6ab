package com.torlanix.data.model.cytero.v2

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A coupon of the shop's coupon list. */
class Coupon(
    var couponId: Long = 0,
    var couponType: CouponType? = null,
    var displayText: String? = null,
    var isOnline: Boolean = false,
    var isOffline: Boolean = false,
    var totalQty: Int = 0,
    var cyteRoCustomName: String? = null,
    var catalogList: List<CouponCatalog>? = null,
    var discountType: CouponDiscountType? = null,
    var discountPrice: BigDecimal? = null,
    var discountPercent: BigDecimal? = null,
    var memberTierList: List<CouponMemberTier>? = null,
    var isApplicableForSomeProducts: Boolean = false,
    var pieceThreshold: Int? = null,
    var priceThreshold: BigDecimal? = null,
    var imageUrl: String? = null,
    var sort: Int? = null,
    var startDateTime: TorlanixDate? = null,
    var endDateTime: TorlanixDate? = null,
    var actType: CouponActType? = null,
    var memberCouponId: Long? = null,
)
