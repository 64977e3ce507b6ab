/*
 * Invoked with a tapped category item, it stores only that item's id in the fragment view model's
 * subCategoryEvent.
 */
package app.pxcategory

import app.salepage.CategoryItem
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** A tapped sub-category becomes the chosen one. */
class SubCategoryClickListener(private val fragment: PxSalePageListMainFragment) : (CategoryItem) -> Unit {
    override fun invoke(item: CategoryItem) {
        fragment.viewModel.subCategoryEvent.value = item.id
    }
}
