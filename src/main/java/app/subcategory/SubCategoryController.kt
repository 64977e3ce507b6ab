package app.subcategory

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.salepage.CategoryItem
import app.ui.observers.DispatchingObserver
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.px.salepagelist.PxCategory

/**
 * Shows the sub-categories of the selected category under the tabs, [offset] below the top, with the scrim behind
 * them in the PX app; [select] marks one of them.
 */
class SubCategoryController(
    private val container: LinearLayout,
    private val scrimView: ScrimView,
    val subCategoryView: SubCategoryView,
    private val offset: Int,
    private val isPx: Boolean,
) {
    var placeholderListener: ((Boolean) -> Unit)? = null
    private val items = MediatorLiveData<List<CategoryItem>>()
    private var categories: List<PxCategory> = emptyList()
    private var selectedId = 0

    init {
        container.setPadding(0, offset, 0, 0)
        container.addView(subCategoryView)
        subCategoryView.onSelected = ::select
    }

    fun bind(subCategories: LiveData<List<PxCategory>>, owner: LifecycleOwner) {
        items.addSource(subCategories) { categories = it.orEmpty(); show() }
        items.observe(owner, DispatchingObserver(subCategoryView.categoryAdapter) { index -> if (index >= 0) subCategoryView.scrollToPosition(index) })
    }

    fun select(categoryId: Int) {
        selectedId = categoryId
        show()
    }

    /** A tab change closes the sub-categories until the new ones arrive. */
    fun reset() {
        selectedId = 0
        categories = emptyList()
        show()
    }

    private fun show() {
        items.value = categories.map { CategoryItem(it.id, it.title, it.id == selectedId) }
        val visible = categories.size > 1
        container.visibility = if (visible) View.VISIBLE else View.GONE
        scrimView.visibility = if (visible && isPx && selectedId == 0) View.VISIBLE else View.GONE
        placeholderListener?.invoke(visible)
    }
}
