package coupondata

import com.torlanix.module.coupon.model.Coupon

/** A coupon as a list row shows it. */
class CouponItemData(val coupon: Coupon)
