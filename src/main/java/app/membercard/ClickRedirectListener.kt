/*
 * Click handler shared by the loyalty card rows. The int given at construction picks one of three
 * destinations, and the owning view holder's context is read only when the click arrives.
 */
package app.membercard

import android.view.View
import coupon.CouponDialogFactory
import deeplink.DeepLinkAction
import launcher.ListLauncher
import navigation.NavigationHelper
import points.PointRoutes
import router.Router

class ClickRedirectListener(
    private val owner: LoyaltyPointViewHolder,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 opens the loyalty point route and 1 launches the store list. Any other value, such as
        // the 2 used for the stamp row, opens the stamp point web page.
        when(type){
            0 -> PointRoutes.loyaltyPointRoute(CouponDialogFactory).navigate(owner.context, null)
            1 -> {
                val deepLink: DeepLinkAction = NavigationHelper.storeLauncher(null)
                val context = owner.itemView.context
                (deepLink as ListLauncher).launch(context)
            }
            else -> Router.buildRoute("com.torlanix.base.router.args.StampPointPageWebFragment")
                .navigate(owner.context, null)
        }
    }
}
