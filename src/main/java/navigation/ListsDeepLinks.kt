/*
 * Registers the lists area's pages. Each page type gets one action with the deep-link router, and
 * the brand sale page gets a route with the named routes. Each one opens its fragment on a
 * FragmentHostActivity screen through FragmentRoute. These pages can be resolved only after
 * register has run.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.category.CategorySalePageListFragment
import app.ui.reward.RewardCenterFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import deeplink.DeepLinkAction
import deeplink.PageType
import router.DeepLinkRouter
import router.Router as NamedRoutes

/** The deep links that open the lists area's pages. */
object ListsDeepLinks {
    fun register(router: DeepLinkRouter) {
        NamedRoutes.register(app.brand.route.BrandSalePageRoute.NAME) { context, args ->
            FragmentRoute.forClass(productbrand.category.ui.ProductBrandFragment::class.java).also { it.arguments = args }.open(context)
        }
        router.register(PageType.LocationList) { open(O2OLocationListFragment::class.java) }
        router.register(PageType.Activity) { msg ->
            open(RewardCenterFragment::class.java, Bundle().apply {
                // CustomField1 carries the campaign id. For example, "12" gives 12, while null or
                // non-numeric text gives 0.
                putInt(RewardCenterFragment.EXTRA_CAMPAIGN_ID, msg.CustomField1?.toIntOrNull() ?: 0)
            })
        }
        router.register(PageType.ShopSalePageCategory) { msg ->
            open(CategorySalePageListFragment::class.java, Bundle().apply {
                // The category id is parsed the same way; a missing or unparsable value gives 0.
                putInt(CategorySalePageListFragment.EXTRA_CATEGORY_ID, msg.CustomField1?.toIntOrNull() ?: 0)
            })
        }
    }

    /**
     * Each execute builds a fresh route but reuses the same arguments bundle.
     */
    private fun open(page: Class<out androidx.fragment.app.Fragment>, arguments: Bundle? = null) = object : DeepLinkAction {
        override fun execute(activity: FragmentActivity) = FragmentRoute.forClass(page).also { it.arguments = arguments }.open(activity)
    }
}
