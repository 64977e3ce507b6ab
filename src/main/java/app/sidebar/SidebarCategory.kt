/*
 * Wraps a category as a sidebar entry that opens the sale page list fragment with a bundle built
 * from the category id. A category with children gets a child list that starts with a synthetic
 * "all" entry, followed by one entry per child built recursively, so nextList forms a tree.
 */
package app.sidebar

import android.os.Bundle
import app.core.AppContainer
import app.main.StringRes
import app.navigation.SalePageListBundle
import com.torlanix.category.CategorySalePageListFragment as SalePageListFragment
import com.torlanix.data.model.category.Category

/**
 * SidebarItem for sub category or main category.
 */
class SidebarCategory(private val category: Category) : SidebarItem {

    private var title: String? = category.name

    private var children: MutableList<SidebarCategory>? = null

    override var badge: String? = null

    override var expend: Boolean = false

    init {
        title = category.name
        // With a null or empty childList, children stays null and nextList returns null, making
        // the item a leaf.
        if (!category.childList.isNullOrEmpty()) {
            children = mutableListOf()
            // show all sub Category.
            children!!.add(
                SidebarCategory(
                Category().apply {
                    // The "all" entry has no childList, so it stays a leaf. It reuses the parent's
                    // id and sort, so a parent with id 7 gets a first child that also opens id 7's
                    // list.
                    childList = null
                    sort = category.sort
                    isParent = false
                    count = category.childCount
                    categoryId = category.categoryId
                    name = AppContainer.getInstance().appContext.getString(
                        StringRes.sidebar_item_category_all)
                })
            )
            category.childList.forEach { child ->
                children?.add(SidebarCategory(child))
            }
        }
    }

    val categoryId: Int
        get() = category.categoryId

    override val drawable: Int
        get() = 0

    override val navigateName: String
        get() = SalePageListFragment::class.java.name

    override val bundle: Bundle?
        get() = SalePageListBundle.create(category.categoryId)

    override val nextList: List<SidebarItem>?
        get() = this.children

    override val sideBarTitle: String?
        get() = title
}
