/*
 * Compares two lists of filter rows for DiffUtil: rows are matched by their group's key and
 * redrawn when the group or the divider flag differs.
 */
package app.productfilter.item

import androidx.recyclerview.widget.DiffUtil

class ProductFilterDiffCallback(private val old: List<ProductFilterItem>, private val new: List<ProductFilterItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].group.groupKey == new[newPosition].group.groupKey

    /**
     * A row whose divider flag changes is rebound even if its group is equal.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
        old[oldPosition].group == new[newPosition].group && old[oldPosition].isDividerEnable == new[newPosition].isDividerEnable
}
