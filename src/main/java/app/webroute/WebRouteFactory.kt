package app.webroute

import app.coupondialog.CouponDialogFactory
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import routing.AppRoute
import routing.RouteHelper

/** The web screen's route showing the page that the args name. */
object WebRouteFactory {
    @JvmStatic
    fun create(factory: CouponDialogFactory, args: WebActivityArgs) = AppRoute(RouteHelper.buildRoute(NyRouter(), args))
}
