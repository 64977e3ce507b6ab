/*
 * Passes a product module's title and products to the CmsLoader to draw. The loader also gets the
 * orientation flag and a function that builds each product's click handler. Subclasses change both
 * by overriding horizontal and clickOf.
 */
package app.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.clicks.ClickDispatcher
import app.cms.adapter.CmsAdapter
import app.cms.base.CmsLoader
import app.cms.data.CmsProductData
import cmsdata.ProductAItem
import com.torlanix.data.model.cms.model.data.CmsProduct

/** A row of products (product A); a tap tracks the product and opens its sale page. */
open class CmsProductViewHolder(
    val loader: CmsLoader,
    val listener: CmsAdapter.ProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : CmsBaseViewHolder(loader) {
    open val horizontal = true

    open fun clickOf(product: CmsProduct): View.OnClickListener = ClickDispatcher(this, ProductAItem(product))

    override fun bind(data: Any?) {
        val item = data as CmsProductData
        // clickOf goes in as a function reference, so a subclass's override decides each product's
        // click.
        loader.showProducts(item.title.title, item.products, horizontal, ::clickOf)
    }
}
