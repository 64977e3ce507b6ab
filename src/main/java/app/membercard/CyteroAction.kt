/*
 * Member screen action. When invoked, it first sends one analytics event built from three string
 * resources: the UI action, the member category and this entry's label. It then navigates with the
 * fragment's context to the "myecoupon" route created through CouponDialogFactory.
 */
package app.membercard

import analytics.AnalyticsTracker
import app.main.StringRes
import coupon.CouponDialogFactory

class CyteroAction(private val fragment: BrivaNorFragment) : () -> Unit {

    override fun invoke() {
        val tracker = AnalyticsTracker.getInstance()
        tracker.sendEvent(
            fragment.context.getString(
                StringRes.ga_ui_action
            ),
            fragment.context.getString(
                StringRes.ga_member
            ),
            fragment.context.getString(
                StringRes.ga_member_cytero
            )
        )

        // A new route object is created on each invoke, so nothing carries over between clicks.
        val cyteroCyteroWebFragment = CouponDialogFactory.createRoute(
            "myecoupon",
            null
        )
        val context = fragment.context
        cyteroCyteroWebFragment.navigate(context, null)
    }
}
