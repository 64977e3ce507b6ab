/*
 * Shows products as a vertical list rather than a row, and wraps each product's tap as a
 * ProductBItem instead of a ProductAItem. Everything else comes from CmsProductViewHolder.
 */
package app.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.clicks.ClickDispatcher
import app.cms.adapter.CmsAdapter
import app.cms.base.CmsLoader
import cmsdata.ProductBItem
import com.torlanix.data.model.cms.model.data.CmsProduct

/** A list of products (product B), one a row. */
class CmsProductListViewHolder(
    loader: CmsLoader,
    listener: CmsAdapter.ProductClickListener,
    viewModelStoreOwner: ViewModelStoreOwner?,
    lifecycleOwner: LifecycleOwner?,
) : CmsProductViewHolder(loader, listener, viewModelStoreOwner, lifecycleOwner) {
    override val horizontal = false

    override fun clickOf(product: CmsProduct): View.OnClickListener = ClickDispatcher(this, ProductBItem(product))
}
