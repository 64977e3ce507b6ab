/*
 * Shows each alerts item as one plain TextView row. A Product is matched by key to a card and an
 * entry from the two maps, and its row joins whichever of their texts exist. Any other item shows
 * its toString.
 */
package app.backinstock

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.backinstock.entry.BackInStockEntry
import app.productcard.binding.ProductCardModel

/** The alerts page: its header, then a row per watched product with its card and entry. */
class BackInStockAdapter(
    private val cards: Map<Int, ProductCardModel>,
    private val entries: Map<Int, BackInStockEntry>,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any?>() {
    /**
     * Items count as the same only when they are the same object.
     */
    override fun areItemsTheSame(a: Any, b: Any) = a === b

    /**
     * Contents never match, so every kept row is bound again on each new list.
     */
    override fun areContentsTheSame(a: Any, b: Any) = false
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).text = if (item is CouponDialogPresenter.Product) {
            // A skuId of 0 falls back to the sale page id; for example, skuId 0 with salePageId 42
            // looks up key 42 in both maps.
            val key = if (item.skuId == 0) item.salePageId else item.skuId
            val card = cards[key]
            val entry = entries[key]
            // An empty subscribeAt is dropped like a null, so the row has no blank line.
            listOfNotNull(card?.title, entry?.skuName, card?.price?.toPlainString(), entry?.subscribeAt?.ifEmpty { null }).joinToString("\n")
        } else {
            item?.toString()
        }
    }
}
