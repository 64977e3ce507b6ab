package coupon.common

import android.view.View
import coupon.store.StoreCouponAdapter
import router.Router

/** The "more coupons" button under the member's store coupons: opens all the shop's store coupons. */
class MoreCouponClickListener(private val adapter: StoreCouponAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        Router.storeCouponList(0).open(v.context, null)
    }
}
