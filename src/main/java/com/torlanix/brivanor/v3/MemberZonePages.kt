/*
 * Registers the member zone's entries with two routers: page types on the given DeepLinkRouter and
 * string routes on the global Router. Deep-link entries become DeepLinkAction objects whose
 * execute opens a fragment through FragmentLauncher. The member profile checks sign-in only when
 * its action runs. Each web page name gets its own string route, which builds a URL and starts
 * WebActivity with it.
 */
package com.torlanix.brivanor.v3

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.web.WebActivity
import com.torlanix.web.WebFragment
import deeplink.DeepLinkAction
import deeplink.PageType
import login.LoginStatusChecker
import navigator.FragmentLauncher
import points.PointRoutes
import router.DeepLinkRouter
import router.Router

/** Joins the member zone to the app's navigation: the member profile and invite links and the routes its rows open. */
object MemberZonePages {
    /**
     * Every string route registered here starts with this prefix; for example, the invite route is
     * this prefix followed by InviteCodeFragment.
     */
    private const val ARGS = "com.torlanix.base.router.args."

    /** Routes to pages of the shop's web site; a "com.torlanix.extra.url" argument names another page. */
    private val webPages = listOf(
        "TradesHistoryWebFragment", "StampPointPageWebFragment", "QuestionInsert", "MyLocationBooksFragment",
        "RegularOrderFragment", "PxWebWithControlFragment", "virtualproduct.VirtualProduct", "MyTelriNex",
    )

    fun register(router: DeepLinkRouter) {
        router.register(PageType.MemberProfile) { memberPage(BrivaNorFragmentV3::class.java) }
        router.register(PageType.MGOInvitingFriends) { page(InviteCodeFragment::class.java) }
        // Opens the loyalty-point page without reading the route arguments and without checking
        // sign-in.
        Router.register(PointRoutes.LOYALTY_POINT) { c, _ -> open(c, MemberLoyaltyPointFragment::class.java) }
        Router.register(ARGS + "InviteCodeFragment") { c, _ -> open(c, InviteCodeFragment::class.java) }
        webPages.forEach { page ->
            Router.register(ARGS + page) { c, args ->
                val url = args.getString("com.torlanix.extra.url") ?: (WebFragment.pageUrl(page) + args.getString("type")?.let { "?type=$it" }.orEmpty())
                c.startActivity(Intent(c, WebActivity::class.java).putExtra(WebFragment.ARG_URL, url))
            }
        }
    }

    private fun page(fragment: Class<out Fragment>) = object : DeepLinkAction {
        override fun execute(activity: FragmentActivity) = open(activity, fragment)
    }

    /** A member's page; signed out, the sign-in instead. */
    private fun memberPage(fragment: Class<out Fragment>) = object : DeepLinkAction {
        override fun execute(activity: FragmentActivity) {
            // Sign-in is read each time the link runs, not when it is registered, so a member who
            // signs in later reaches the profile on the next tap.
            if (LoginStatusChecker(activity).isLoggedIn) open(activity, fragment) else Router.buildRoute(Router.LOGIN).open(activity, null)
        }
    }

    private fun open(context: Context, fragment: Class<out Fragment>) = FragmentLauncher.create(fragment).start(context)
}
