package app.navigation

import android.os.Bundle
import com.torlanix.category.CategorySalePageListFragment

/** The arguments of a category's sale page list. */
object SalePageListBundle {
    @JvmStatic
    fun create(categoryId: Int) = Bundle().apply { putInt(CategorySalePageListFragment.EXTRA_CATEGORY_ID, categoryId) }
}
