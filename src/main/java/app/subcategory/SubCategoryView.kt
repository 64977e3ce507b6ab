/*
 * A horizontal strip of category items. A tap reports the item's id to onSelected first, then the
 * item itself to listener.
 */
package app.subcategory

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.salepage.CategoryItem
import app.salepage.CategoryListAdapter

/** The sub-categories of the selected category, in a row. */
class SubCategoryView(context: Context) : RecyclerView(context) {
    var listener: ((CategoryItem) -> Unit)? = null
    var onSelected: ((Int) -> Unit)? = null
    /**
     * Both callbacks are optional, and a null one is skipped without affecting the other.
     */
    val categoryAdapter = CategoryListAdapter { onSelected?.invoke(it.id); listener?.invoke(it) }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = categoryAdapter
    }
}
