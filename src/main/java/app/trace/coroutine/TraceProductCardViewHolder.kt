/*
 * Binds a TraceSalePageItem to the product card inside a list item, so that a click on the card
 * reports the item and its sale page ID.
 */
package app.trace.coroutine

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.torlanix.productcard.view.ProductCardListView
import model.TraceSalePageItem
import res.R

/**
 * ViewHolder for TraceProductList.
 */
class TraceProductCardViewHolder(
    itemView: View,
    private val onItemClick: (TraceSalePageItem, Int) -> Unit,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : TraceItemViewHolder(itemView),
    PrefsHelper {

    /**
     * Despite its name, this holds the bound item's salePageId, or 0 when that is null, and is
     * passed as the Int argument of onItemClick.
     */
    private var position = 0
    val productCardView: ProductCardListView = itemView.findViewById(R.id.trace_product_card)

    init {
        ViewCompat.setElevation(productCardView, 1f)
    }

    override fun bind(traceItem: TraceSalePageItem) {
        position = traceItem.salePageId ?: 0
        productCardView.setOnClickListener { onItemClick(traceItem, position) }
    }

    override fun getCardView(): View {
        return productCardView
    }
}
