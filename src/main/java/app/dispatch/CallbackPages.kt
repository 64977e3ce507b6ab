/*
 * Registers handlers that open four screens: the search results and the sale page list, retail
 * store and info module recommend pages. register adds the Search handler to the given
 * DeepLinkRouter and three handlers to Router, keyed by name. Every handler ends in open, which
 * builds a FragmentRoute for the fragment class and passes the route's Bundle as its arguments.
 */
package app.dispatch

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.infomodule.ui.home.InfoModuleRecommendFragment
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.search.result.SearchResultFragment
import deeplink.DeepLinkAction
import deeplink.PageType
import navigation.FragmentRoute
import router.DeepLinkRouter
import router.Router

/** The routes of the screens that host CallbackDispatcher's kinds: the search results and the pages opened by name. */
object CallbackPages {
    fun register(router: DeepLinkRouter) {
        // The search page takes its keyword from the message's CustomField1.
        router.register(PageType.Search) { msg ->
            object : DeepLinkAction {
                override fun execute(activity: FragmentActivity) = open(activity, SearchResultFragment::class.java,
                    Bundle().apply { putString(SearchResultFragment.EXTRA_KEYWORD, msg.CustomField1) })
            }
        }
        Router.register(PX_SALE_PAGE_LIST) { context, args ->
            val id = args.getString("id")?.toIntOrNull()
            if (id != null) args.putInt(PxSalePageListMainFragment.EXTRA_CATEGORY_ID, id)
            open(context, PxSalePageListMainFragment::class.java, args)
        }
        Router.register(SELECT_RETAIL_STORE) { context, args -> open(context, SelectRetailStoreFragment::class.java, args) }
        Router.register(INFO_MODULE_RECOMMEND) { context, args -> open(context, InfoModuleRecommendFragment::class.java, args) }
    }

    /**
     * Sets the handler's own Bundle as the route's arguments, including any category id added
     * above, before opening.
     */
    private fun open(context: android.content.Context, page: Class<out Fragment>, args: Bundle) =
        FragmentRoute.forClass(page).also { it.arguments = args }.open(context)

    /**
     * The names these three handlers are registered under in Router.
     */
    const val PX_SALE_PAGE_LIST = "com.torlanix.base.router.args.PxSalePageListMainFragment"
    const val SELECT_RETAIL_STORE = "com.torlanix.base.router.args.SelectRetailStoreFragment"
    const val INFO_MODULE_RECOMMEND = "com.torlanix.base.router.args.InfoModuleRecommendFragment"
}
