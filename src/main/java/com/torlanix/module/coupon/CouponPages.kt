/*
 * Registers coupon and promotion pages in two ways: named routes on Router that start an activity
 * from a context and an argument bundle, and page types on the given DeepLinkRouter that turn a
 * notification message into a DeepLinkAction run later against a FragmentActivity. Deep links for
 * a single coupon or promotion read the target id from the message's CustomField1. register must
 * run before any of these routes or page types are opened.
 */
package com.torlanix.module.coupon

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.coupon.ui.CouponHostActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import com.torlanix.module.promotion.ui.PromotionDetailActivity
import com.torlanix.module.promotion.ui.PromotionListActivity
import deeplink.DeepLinkAction
import deeplink.PageType
import router.Route
import router.Router
import router.DeepLinkRouter

/** The coupon and promotion pages: their named routes and the deep links that open them. */
object CouponPages {
    const val POINT_EXCHANGE_LIST = "com.torlanix.base.router.args.CouponPointExchangeList"

    @JvmStatic
    fun register(router: DeepLinkRouter) {
        Router.register(Router.COUPON_DETAIL) { c, args -> start(c, Intent(c, CouponDetailActivity::class.java).putExtras(args)) }
        Router.register(Router.COUPON_LIST) { c, args -> start(c, CouponHostActivity.intent(c, CouponListView::class.java, args)) }
        Router.register(Router.STORE_COUPON_LIST) { c, args -> start(c, CouponHostActivity.intent(c, StoreCouponListFragment::class.java, args)) }
        // The point exchange list ignores the route arguments and opens with no extras.
        Router.register(POINT_EXCHANGE_LIST) { c, _ -> start(c, Intent(c, CouponPointExchangeListActivity::class.java)) }
        // All four coupon page types open the same coupon detail route with source "deeplink"; for
        // example CustomField1 " 42 " trims to id 42, while "abc" gives null and the handler
        // returns no action.
        listOf(PageType.Coupon, PageType.CyteRo, PageType.GiftCyteRo, PageType.FreeShippingCyteRo).forEach { type ->
            router.register(type) { msg -> msg.id()?.let { open(Router.couponDetail(it, null, "deeplink")) } }
        }
        router.register(PageType.CouponList) { action { startActivity(Intent(this, CouponMainActivityV2::class.java)) } }
        listOf(PageType.CyteRoList, PageType.GiftCyteRoList, PageType.FreeShippingCyteRoList).forEach {
            router.register(it) { open(Router.buildRoute(Router.COUPON_LIST)) }
        }
        listOf(PageType.MyCouponList, PageType.MyCyteRo, PageType.MyGiftCyteRo, PageType.MyFreeShippingCyteRo, PageType.MyCyteRoGiftTab)
            .forEach { router.register(it) { open(Router.couponListDialogRoute()) } }
        listOf(PageType.Promotion, PageType.PromotionEngine).forEach { type ->
            router.register(type) { msg ->
                msg.id()?.let { id ->
                    action { startActivity(Intent(this, PromotionDetailActivity::class.java).putExtra("promotionId", id.toInt())) }
                }
            }
        }
        router.register(PageType.MyCyteRoStoreTab) { open(Router.storeCouponList(1)) }
        router.register(PageType.PromotionList) { action { startActivity(Intent(this, PromotionListActivity::class.java)) } }
    }

    /**
     * Returns null for a missing, blank or non-numeric CustomField1, which makes the id-based deep
     * links above produce no action.
     */
    private fun NotifyMessage.id(): Long? = CustomField1?.trim()?.toLongOrNull()

    private fun start(context: Context, intent: Intent) {
        // A non-activity context has no task to start the activity in, so FLAG_ACTIVITY_NEW_TASK
        // is added; an activity context starts it in its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The route is opened from whichever activity later executes the action.
     */
    private fun open(route: Route) = action { route.open(this, null) }

    /**
     * Wraps a block as a DeepLinkAction so the work waits until execute supplies the activity,
     * which the block then runs against as receiver.
     */
    private fun action(open: FragmentActivity.() -> Unit) = object : DeepLinkAction {
        override fun execute(activity: FragmentActivity) = activity.open()
    }
}
