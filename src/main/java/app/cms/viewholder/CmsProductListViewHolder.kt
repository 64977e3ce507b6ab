package app.cms.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.adapter.CmsAdapter
import app.cms.base.CmsLoader
import app.main.StringRes2

/** A list of products, one a row. */
class CmsProductListViewHolder(
    loader: CmsLoader,
    listener: CmsAdapter.ProductClickListener,
    viewModelStoreOwner: ViewModelStoreOwner?,
    lifecycleOwner: LifecycleOwner?,
) : CmsProductViewHolder(loader, listener, viewModelStoreOwner, lifecycleOwner) {
    override val horizontal = false
    override val labelRes = StringRes2.fa_cms_product_b
}
