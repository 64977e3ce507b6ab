package com.torlanix.module.shoppingcart.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import deeplink.DeepLinkAction
import deeplink.PageType
import router.DeepLinkRouter

/** The cart's page in the app's deep-link router: torlanix://shoppingcart opens the cart. */
object CartDeepLinks {
    @JvmStatic
    fun register(router: DeepLinkRouter) {
        router.register(PageType.ShoppingCart) {
            object : DeepLinkAction {
                override fun execute(activity: FragmentActivity) =
                    activity.startActivity(Intent(activity, ShoppingCartActivity::class.java))
            }
        }
    }
}
