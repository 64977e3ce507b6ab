package app.cms.viewholder

import android.view.View
import android.widget.FrameLayout
import app.cms.adapter.CmsAdapter
import app.cms.base.CmsLoader
import app.cms.data.CmsProductData
import app.main.StringRes2
import app.main.ViewIds
import com.torlanix.cms.CmsPageType

/** The member's recently bought products, to buy again. */
class CmsBuyAgainViewHolder(itemView: View, val pageType: CmsPageType, val listener: CmsAdapter.ProductClickListener) :
    CmsBaseViewHolder(itemView) {
    private val loader = CmsLoader(itemView.context).also {
        itemView.findViewById<FrameLayout>(ViewIds.cms_buy_again_container)!!.addView(it)
    }

    override fun bind(data: Any?) {
        val item = data as CmsProductData
        loader.showProducts(item.title.title, item.products, true) { product ->
            listener.onProductClick(product, itemView.context.getString(StringRes2.fa_cms_buy_again))
            listener.adapter.openSalePage(product)
        }
    }
}
