package app.pxcategory

import app.subcategory.SubCategoryController
import com.google.android.material.tabs.TabLayout

/** Another tab closes the sub-categories of the last one. */
class SubCategoryTabListener(private val controller: SubCategoryController) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = controller.reset()

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
