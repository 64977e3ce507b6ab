/*
 * Click handler driven by a ReminderBannerState. Type 0 shares the model's shareTitle and
 * shareLink, and any other type routes to the model's deepLink. Both branches use the stored
 * view's context.
 */
package app.invitecode.ui

import android.view.View
import app.navhelper.NavigationHelper
import app.navigation.ShareAction.ShareBuilder
import app.route.RouteRequest

class InviteShareClickListener(val model: ReminderBannerState, val view: View, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                ShareBuilder().apply {
                    title = model.shareTitle
                    link = model.shareLink
                }.build().share(view.context)
            }

            else -> {
                (NavigationHelper.createRoute(model.deepLink) as RouteRequest).navigate(view.context)
            }
        }
    }
}
