/*
 * Builds a MyCouponList notification message carrying the coupon id, then runs on the activity
 * whatever action the deep-link router finds for that message.
 */
package coupon

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.NotifyMessage
import deeplink.DeepLinkRegistry
import router.DeepLinkRouter

/** Opens the member's coupons, where a present's coupons land, through the app's deep-link routes. */
class CouponDialogHelper private constructor(private val factory: CouponDialogFactory) {
    fun show(activity: Activity?, couponId: String?) {
        val msg = NotifyMessage().apply {
            TargetType = "MyCouponList"
            CustomField1 = couponId
        }
        // Nothing happens if the activity is not a FragmentActivity, the registry's handler is not
        // a DeepLinkRouter, or no action matches.
        val host = activity as? FragmentActivity ?: return
        (DeepLinkRegistry.handler as? DeepLinkRouter)?.findAction(msg)?.execute(host)
    }

    companion object {
        @JvmStatic
        fun create(factory: CouponDialogFactory) = CouponDialogHelper(factory)
    }
}
