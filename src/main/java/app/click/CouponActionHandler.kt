package app.click

import com.torlanix.module.coupon.model.Coupon

/** What a coupon row's action does with its coupon. */
interface CouponActionHandler {
    fun handleCouponClick(coupon: Coupon)
}
