package app.pxcategory

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.main.ViewIds
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import kotlinx.coroutines.launch

/**
 * Kind 4: a root category was chosen (by its index): its page shows and its sub-categories load.
 * Kind 5: a sub-category was chosen (by its id): the shown page lists that sub-category's sale pages.
 */
class CategoryEventObserver(private val fragment: PxSalePageListMainFragment, private val kind: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        val viewPager = fragment.requireView().findViewById<ViewPager2>(ViewIds.viewpager_category)
        val roots = fragment.viewModel.rootCategories.value.orEmpty()
        if (kind == 4) {
            val root = roots.getOrNull(value) ?: return
            if (viewPager.currentItem != value) viewPager.currentItem = value
            fragment.viewModel.viewModelScope.launch(block = PxCategoryLoader(false, fragment.viewModel, root.id, fragment.lifecycleScope, null))
        } else {
            val root = roots.getOrNull(viewPager.currentItem) ?: return
            val state = fragment.getSalePageListViewModel().pageStates[root.id] ?: return
            state.query = state.query.copy(categoryId = value)
            state.dataSource?.invalidate()
        }
    }
}
