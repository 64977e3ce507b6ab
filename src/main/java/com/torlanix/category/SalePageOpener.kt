package com.torlanix.category

import androidx.fragment.app.FragmentActivity
import deeplink.DeepLinkRegistry
import router.DeepLinkRouter

/** Opens a sale page's product page through the app's deep-link router. */
object SalePageOpener {
    fun open(activity: FragmentActivity?, salePageId: Int) {
        activity ?: return
        (DeepLinkRegistry.handler as? DeepLinkRouter)?.findActionByUrl("torlanix://SalePage/$salePageId")?.execute(activity)
    }
}
