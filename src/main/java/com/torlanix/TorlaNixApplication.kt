/*
 * Runs at process start to fill the shared holders that screens read (resources, API services, CMS
 * preferences, price formatting, router), then builds one DeepLinkRouter. Each register call maps
 * a page type to a DeepLinkAction. Feature modules add their own page types to the same router,
 * and string-keyed routes go to Router. The router reaches DeepLinkRegistry only after all
 * registrations.
 */
package com.torlanix

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.api.ApiServiceHolder
import app.cms.CmsPreferences
import app.main.AppContextHolder
import app.main.AppResourceProvider
import app.price.PriceFormatHelper
import app.rewardpoint.RewardPointFragment
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import navigator.FragmentLauncher
import com.torlanix.module.coupon.CouponPages
import com.torlanix.module.shoppingcart.ui.CartPages
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.product.ProductPageActivity
import fanpage.FanpageActivity
import deeplink.DeepLinkAction
import deeplink.DeepLinkRegistry
import deeplink.PageType
import navigation.NavigationHelper
import router.DeepLinkRouter
import router.Router
import com.torlanix.cms.CmsPageFragment
import com.torlanix.cms.CmsPageType
import com.torlanix.data.model.NotifyMessage
import navigation.FragmentRoute

/**
 * The app's Application (named in the manifest): sets up what the screens read at start, builds the
 * backend services from the base-URL setting, and registers
 * the deep-link router with the pages that deep links open.
 */
class TorlaNixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        core.AppContainer.getInstance().resourceProvider = AppResourceProvider(AppContextHolder(this))
        ApiServiceHolder.init()
        CmsPreferences.instance = CmsPreferences(this, true)
        // The switch is written only when the JVM property is set. toBoolean gives true only for
        // "true" in any letter case; any other text stores false.
        System.getProperty("torlanix.wallet.switch")?.let { wallet.WalletSwitch(this).store(it.toBoolean()) }
        NyRouter.init(this)
        PriceFormatHelper.init(this)
        price.PriceFormatHelper.init(this)
        ProductPageActivity.registerRoutes()
        FanpageActivity.registerRoutes()
        wallet.WalletEntryFragment.registerRoutes()
        val router = DeepLinkRouter()
        // Shared by the shop and mall home types. FLAG_ACTIVITY_CLEAR_TOP brings an existing
        // MainActivity forward and closes the screens above it, instead of stacking another home.
        val home = { _: Any -> action { startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) } }
        router.register(PageType.ShopHome, home)
        router.register(PageType.MallHome, home)
        // CustomField1 carries the sale page id as text. " 123 " trims to 123, while null, blank
        // or non-numeric text such as "abc" opens page 0.
        router.register(PageType.SalePage) { msg ->
            action { startActivity(ProductPageActivity.newIntent(this, msg.CustomField1?.trim()?.toIntOrNull() ?: 0)) }
        }
        router.register(PageType.FullUrl) { msg ->
            action {
                // A web link opens in the app's web page with the bridge; anything else goes to the system.
                if (app.web.UrlChecker.isValid(msg.CustomField1, false)) {
                    startActivity(Intent(this, app.web.view.BridgeWebActivity::class.java).setData(android.net.Uri.parse(msg.CustomField1)))
                } else NavigationHelper.openUrl(this, msg.CustomField1, false)
            }
        }
        router.register(PageType.LoyaltyPoint) { action { FragmentLauncher.create(MemberLoyaltyPointFragment::class.java).start(this) } }
        router.register(PageType.LocationRewardPoint) { action { FragmentLauncher.create(RewardPointFragment::class.java).start(this) } }
        layoutlink.LayoutLinkProviders.provider = layoutlinkimpl.LayoutLinkRouter()
        CouponPages.register(router)
        Router.register(Router.LOGIN) { context, _ -> signin.ShopSignIn.signIn(context) }
        CartPages.register(router)
        navigation.ListsDeepLinks.register(router)
        app.shophome.ShopHomeFragment.register(router)
        app.dispatch.CallbackPages.register(router)
        com.torlanix.brivanor.v3.MemberZonePages.register(router)
        // Curried, so each CMS type gets its own handler. The fragment is built from the link's
        // CustomField1, and its class and arguments are copied onto a FragmentRoute that opens it.
        val cmsPage = { type: CmsPageType -> { msg: NotifyMessage -> action { CmsPageFragment.newInstance(type, msg.CustomField1).let { page -> FragmentRoute.forClass(page.javaClass).also { it.arguments = page.arguments }.open(this) } } } }
        router.register(PageType.CmsCustomPage, cmsPage(CmsPageType.CustomPage))
        router.register(PageType.CmsHiddenPage, cmsPage(CmsPageType.HiddenPage))
        // The staff board's list and a post's page have no screens: they open the shop's web pages.
        val webPage = { c: Context, page: String, query: String ->
            c.startActivity(Intent(c, com.torlanix.web.WebActivity::class.java).putExtra(com.torlanix.web.WebFragment.ARG_URL, com.torlanix.web.WebFragment.pageUrl(page) + query))
        }
        // With an "id" argument the query is "/id". Otherwise brandData ["a","b"] gives
        // "?brands=a,b", and the prefix stays even for an empty array. With neither argument the
        // query is empty.
        listOf("StaffBoardListFragment", "StaffBoard").forEach { page ->
            Router.register("com.torlanix.base.router.args.$page") { c, args ->
                webPage(c, page, args.getString("id")?.let { "/$it" } ?: args.getStringArray("brandData")?.joinToString(",", "?brands=").orEmpty())
            }
        }
        // Nor have the info module's article, video and album pages.
        listOf(PageType.Article, PageType.Video, PageType.Album).forEach { type ->
            router.register(type) { msg -> action { webPage(this, type.name, "/" + msg.CustomField1) } }
        }
        // Set last, so the handler is published only once every page type above is registered.
        DeepLinkRegistry.handler = router
    }

    /**
     * The lambda's receiver is the FragmentActivity given to execute, so `this` inside each
     * handler above is that activity, not the application.
     */
    private fun action(open: FragmentActivity.() -> Unit) = object : DeepLinkAction {
        override fun execute(activity: FragmentActivity) = activity.open()
    }
}
