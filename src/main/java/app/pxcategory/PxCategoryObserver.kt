package app.pxcategory

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.px.salepagelist.PxCategory
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** The root categories become the tabs and pages; turning to a page tells the view model which root is chosen. */
class PxCategoryObserver(
    private val fragment: PxSalePageListMainFragment,
    private val viewPager: ViewPager2,
    private val tabLayout: TabLayout,
    private val adapter: ApiServiceHolder,
    private val rootView: View,
) : Observer<List<PxCategory>> {
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onChanged(value: List<PxCategory>) {
        val old = adapter.tabs
        if (old == value) return
        adapter.tabs = value
        // The pager's pages have stable ids: new pages are inserted, a changed set is rebuilt.
        if (old.isEmpty()) adapter.notifyItemRangeInserted(0, value.size) else adapter.notifyDataSetChanged()
        tabLayout.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        if (pageCallback == null) {
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if (fragment.viewModel.rootCategoryEvent.value != position) fragment.viewModel.rootCategoryEvent.value = position
                }
            }.also { viewPager.registerOnPageChangeCallback(it) }
        }
        rootView.requestLayout()
    }
}
