/*
 * Builds a page link from a fixed prefix plus a page type and id, then opens it. Opening walks the
 * given context down to its hosting FragmentActivity and hands the link to the registry's router.
 */
package navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/** Opens the app's pages by their deep links (torlanix://<PageType>/<id>) through the app's router. */
object Navigator {
    class PageLink(val url: String) {
        fun open(context: Context) {
            var base: Context? = context
            // Context wrappers are unwrapped until a FragmentActivity turns up or the context is
            // no longer a wrapper. In the second case the cast below yields null.
            while (base !is FragmentActivity && base is ContextWrapper) base = base.baseContext
            // Nothing happens when no router is registered or the router resolves no destination
            // for the link.
            DeepLinkRegistry.router?.resolve(url)?.navigate(base as? FragmentActivity)
        }
    }

    /**
     * Returns the link without opening it, so the caller decides when to call open.
     */
    @JvmStatic
    fun toActivityPage() = PageLink("torlanix://Activity")

    @JvmStatic
    fun openPromotion(context: Context, promotionId: Int, newTask: Boolean) = PageLink("torlanix://Promotion/$promotionId").open(context)

    @JvmStatic
    fun openPromotionEngine(context: Context, promotionId: Int, newTask: Boolean) =
        PageLink("torlanix://PromotionEngine/$promotionId").open(context)

    @JvmStatic
    fun openStoreOnlyPromotion(context: Context, promotionId: Int, storeId: String?, newTask: Boolean) =
        PageLink("torlanix://PromotionEngine/$promotionId").open(context)
}
