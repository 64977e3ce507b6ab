package app.coupontype

/** What a coupon's type name says about it. */
object CouponTypeHelper {
    const val GIFT = "Gift"

    @JvmStatic
    fun isGiftCoupon(couponType: String?) = couponType == GIFT
}
