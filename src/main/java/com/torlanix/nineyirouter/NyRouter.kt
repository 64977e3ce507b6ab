/*
 * Maps route names to fragment classes and hands out navigation requests for them. The companion
 * holds one shared, mutable route table, seeded with the card-manager routes and the web route.
 * register adds or replaces entries, and target looks one up, except that the web route with no
 * arguments resolves to the loyalty-point page. init marks the router ready and creates the single
 * instance. build on that instance wraps a route name in a RouteMeta, whose navigate resolves the
 * class through target.
 */
package com.torlanix.nineyirouter

import android.content.Context
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.web.WebFragment
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

/** Opens screens by route name: each route names a fragment class. init(context) must run first. */
class NyRouter {
    companion object {
        @JvmStatic
        var isInit = false

        @JvmStatic
        var instance: NyRouter? = null

        /**
         * Keys are the route strings that callers pass. The forget-card key maps to
         * VerifyCodeFragment, not to a class of the same name.
         */
        private val routes = mutableMapOf<String, Class<out Fragment>>(
            "com.torlanix.base.router.args.MemberCardManagerFragment" to MemberCardManagerFragment::class.java,
            "com.torlanix.base.router.args.MemberBindCardFragment" to MemberBindCardFragment::class.java,
            "com.torlanix.base.router.args.ForgetMemberCardFragment" to VerifyCodeFragment::class.java,
            "com.torlanix.base.router.args.ForgottenMemberCardBindFragment" to ForgottenMemberCardBindFragment::class.java,
            WebActivityArgs.ROUTE to WebFragment::class.java,
        )

        @JvmStatic
        fun init(context: Context) {
            isInit = true
            // Repeated init calls keep the first instance and only set the flag again.
            if (instance == null) instance = NyRouter()
        }

        @JvmStatic
        fun register(route: String, target: Class<out Fragment>) {
            // A route that is already present is overwritten, so the latest registration for a
            // name wins.
            routes[route] = target
        }

        /** The web screen's route with no WebActivityArgs opens the loyalty-point page. */
        internal fun target(route: String, arguments: android.os.Bundle? = null) =
            if (route == WebActivityArgs.ROUTE && arguments == null) MemberLoyaltyPointFragment::class.java else routes[route]
    }

    fun build(route: String) = RouteMeta(route)
}
