/*
 * Shows the buy-again products as a horizontal list inside the holder's container. The inner
 * adapter and list are built once per holder, and each bind only swaps the product list.
 */
package app.cms.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buyagain.BuyAgainProductAdapter
import app.cms.adapter.CmsAdapter
import app.cms.data.CmsProductData
import app.main.StringRes2
import app.main.ViewIds
import com.torlanix.cms.CmsPageType

/** The member's recently bought products, to buy again, in a carousel of product cards. */
class CmsBuyAgainViewHolder(itemView: View, val pageType: CmsPageType, val listener: CmsAdapter.ProductClickListener) :
    CmsBaseViewHolder(itemView) {
    private val productAdapter = BuyAgainProductAdapter().also { adapter ->
        adapter.pageType = pageType
        // A tap first reports the product with the buy-again label, then opens its sale page
        // through the outer adapter.
        adapter.onItemClick = { product ->
            listener.onProductClick(product, itemView.context.getString(StringRes2.fa_cms_buy_again))
            listener.adapter.openSalePage(product)
        }
        itemView.findViewById<FrameLayout>(ViewIds.cms_buy_again_container)!!.addView(RecyclerView(itemView.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        })
    }

    override fun bind(data: Any?) {
        productAdapter.products = (data as CmsProductData).products
        // Redraws the whole inner list, since the new products may differ entirely from the old
        // ones.
        productAdapter.notifyDataSetChanged()
    }
}
