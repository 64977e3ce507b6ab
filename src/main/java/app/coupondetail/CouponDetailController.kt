/*
 * Sets up the online-or-store use choice on a RadioGroup through a DeliveryAdapter that reports
 * back via a CallbackDispatcher on this controller. useCoupon records the chosen type and then
 * opens the shopping-cart page through the DeepLinkRouter, whichever type was chosen.
 */
package app.coupondetail

import android.content.Context
import android.widget.RadioGroup
import app.delivery.DeliveryAdapter
import app.dispatch.CallbackDispatcher
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.coupon.model.CouponData
import com.torlanix.module.coupon.service.CouponService
import deeplink.DeepLinkRegistry
import router.DeepLinkRouter

/** A coupon's use: online at checkout (opens the cart) or in a store (shows its code), picked on [modes]. */
class CouponDetailController(val context: Context, val coupon: CouponData, modes: RadioGroup, onlineId: Int) {
    var useType: CouponService.UseType? = null
    val deliveryAdapter = DeliveryAdapter(modes, onlineId, CallbackDispatcher(this))

    fun useCoupon(type: CouponService.UseType) {
        // The type is stored before the checks below, so it is kept even when no page opens.
        useType = type
        val router = DeepLinkRegistry.handler as? DeepLinkRouter ?: return
        // Only a FragmentActivity context can run the router's action, so any other context opens
        // nothing.
        val activity = context as? androidx.fragment.app.FragmentActivity ?: return
        router.findAction(NotifyMessage().apply { TargetType = "ShoppingCart" })?.execute(activity)
    }
}
