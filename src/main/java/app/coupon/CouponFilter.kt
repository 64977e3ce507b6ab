/*
 * Declares how coupons are filtered: pick one from a nullable list, test a time range, test one
 * coupon, or find the first usable one.
 */
package app.coupon

import com.torlanix.data.model.php.PhpCouponItem
import app.model.CouponWrapper

interface CouponFilter {
    fun selectCoupon(coupons: List<CouponWrapper>?): CouponWrapper
    fun isInRange(start: Long, end: Long): Boolean
    fun isUsable(coupon: PhpCouponItem): Boolean
    fun findFirstUsable(coupons: ArrayList<PhpCouponItem>): PhpCouponItem?
}
