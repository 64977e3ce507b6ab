package app.cms.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.adapter.CmsAdapter
import app.cms.base.CmsLoader
import app.cms.data.CmsProductData
import app.main.StringRes2

/** A row of products; a tap tracks the product and opens its sale page. */
open class CmsProductViewHolder(
    val loader: CmsLoader,
    val listener: CmsAdapter.ProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : CmsBaseViewHolder(loader) {
    open val horizontal = true
    open val labelRes = StringRes2.fa_cms_product_a

    override fun bind(data: Any?) {
        val item = data as CmsProductData
        loader.showProducts(item.title.title, item.products, horizontal) { product ->
            listener.onProductClick(product, loader.context.getString(labelRes))
            listener.adapter.openSalePage(product)
        }
    }
}
