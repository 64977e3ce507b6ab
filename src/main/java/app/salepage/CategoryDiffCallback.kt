/*
 * DiffUtil matches rows by category id, then compares them by data-class equality, so a changed
 * title or isSelected rebinds a row rather than treating it as removed and re-added.
 */
package app.salepage

import androidx.recyclerview.widget.DiffUtil

class CategoryDiffCallback(private val old: List<CategoryItem>, private val new: List<CategoryItem>) : DiffUtil.Callback() {
    override fun getOldListSize() = old.size

    override fun getNewListSize() = new.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].id == new[newPosition].id

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == new[newPosition]
}
