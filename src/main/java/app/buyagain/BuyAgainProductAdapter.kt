/*
 * Shows buy-again products as product cards in a RecyclerView. The owner sets products, pageType
 * and onItemClick. Each bind maps one product to card data and attaches a click listener tied to
 * that same product.
 */
package app.buyagain

import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.productcard.binding.ProductCardMapper
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import android.view.ViewGroup

class BuyAgainProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var products: List<CmsProduct> = emptyList()
    var pageType: CmsPageType = CmsPageType.MainPage
    var onItemClick: ((CmsProduct) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // pageType is read only when a holder is created, so changing it later leaves cards that
        // are already built unchanged.
        val view = CmsBuyAgainProductCardComponentView(parent.context, pageType = pageType)
        return ReminderBannerState(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        val productItem = ProductCardMapper.toProductCardData(product, CmsProductCardEdge(1.0), false)
        // This cast holds because onCreateViewHolder returns a ReminderBannerState for every view
        // type.
        holder as ReminderBannerState
        holder.productCardView.setupCmsProduct(productItem)
        // The listener is replaced on every bind, so a recycled card reports its new product.
        // onItemClick is passed as it is right now and may be null.
        holder.productCardView.setOnClickListener(
            ClickDispatcher(
                onItemClick,
                product
            )
        )
    }
}
