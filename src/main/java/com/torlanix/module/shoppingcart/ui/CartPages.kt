package com.torlanix.module.shoppingcart.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.storestock.StoreStockQuery
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import deeplink.DeepLinkAction
import deeplink.PageType
import router.DeepLinkRouter
import router.Router

/**
 * Joins the cart's screens to the app's navigation (called once at the app's start): the cart link
 * torlanix://shoppingcart, the cart's route and the store stock query route of the product page.
 */
object CartPages {
    @JvmStatic
    fun register(router: DeepLinkRouter) {
        router.register(PageType.ShoppingCart) {
            object : DeepLinkAction {
                override fun execute(activity: FragmentActivity) =
                    activity.startActivity(Intent(activity, ShoppingCartActivity::class.java))
            }
        }
        Router.register(ShoppingCartV2Arg.ROUTE) { context, _ ->
            val intent = Intent(context, ShoppingCartActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        Router.register(StoreStockQuery.ROUTE) { context, args ->
            @Suppress("DEPRECATION")
            val page = args.getParcelable<SalePageWrapper>("salePageWrapper")
            StoreStockQuery.choose(context as FragmentActivity,
                args.getLong("skuId").takeIf { it > 0 } ?: page?.skuPropertySetList?.firstOrNull()?.SaleProductSKUId?.toLong() ?: 0)
        }
    }
}
