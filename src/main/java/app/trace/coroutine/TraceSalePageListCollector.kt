/*
 * Applies each emitted list of TraceSalePageItem to the fragment's screen. It toggles the empty
 * view, replaces the adapter's items and fills the fragment's card cache keyed by salePageId. It
 * then refreshes the card view model and the adapter. A null list skips the adapter and cache
 * work, and every emission ends with TraceListUpdater. The fragment's binding must be non-null
 * when emit runs.
 */
package app.trace.coroutine

import android.view.View
import app.productcard.binding.ProductCardData
import com.torlanix.trace.TraceSalePageListFragment
import kotlinx.coroutines.flow.FlowCollector
import model.TraceSalePageItem
import trace.TraceListUpdater
import util.formatImageUrl
import java.math.BigDecimal

/**
 * Collects view related works from TraceSalePageList.
 */
class TraceSalePageListCollector(
    private val fragment: TraceSalePageListFragment
) : FlowCollector<List<TraceSalePageItem>?> {

    override suspend fun emit(value: List<TraceSalePageItem>?) {
        val binding = fragment.binding!!
        // The empty view is reset before the branch, so a null emission ends with it hidden.
        binding.emptyView.visibility = View.GONE
        if (value != null) {
            val list = value
            if (list.isNotEmpty()) {
                binding.emptyView.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.VISIBLE
            }
            fragment.mAdapter.items = list.toMutableList()

            for (item in list) {
                // Items with no salePageId share key 0, so a later such item overwrites an earlier
                // one. Missing fields become empty strings, empty lists or zero.
                fragment.cacheHolder.map.put(
                    item.salePageId ?: 0,
                    ProductCardData(
                        item.salePageId ?: 0,
                        item.title ?: "",
                        listOf(),
                        item.imageUrl?.formatImageUrl() ?: "",
                        item.price ?: BigDecimal.ZERO,
                        item.suggestPrice ?: BigDecimal.ZERO,
                        item.priceDisplayType,
                        item.pairsPrice ?: BigDecimal.ZERO,
                        item.point ?: 0,
                        item.displayTagGroups ?: listOf(),
                        false,
                        false,
                        true,
                        true,
                    ),
                )
            }
            fragment.productCardViewModel?.refresh()
            fragment.mAdapter.notifyDataSetChanged()
        }
        TraceListUpdater(fragment.activity).update(value)
    }
}
