/*
 * Gives the PX list's pager one PxSalePageListFragment per root category, identified by the
 * category's id rather than its position, so pages survive reordering of the tabs.
 */
package app.pxcategory

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.px.salepagelist.PxCategory
import com.torlanix.px.salepagelist.PxSalePageListFragment
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** The PX list's pager adapter: a page per root category in [tabs]. */
class ApiServiceHolder(fragment: PxSalePageListMainFragment) : FragmentStateAdapter(fragment) {
    /**
     * Assigned by the observer before it notifies the adapter.
     */
    var tabs: List<PxCategory> = emptyList()

    override fun getItemCount() = tabs.size

    /**
     * The page's id is the category id, e.g. category 12 at position 0 has item id 12.
     */
    override fun getItemId(position: Int): Long = tabs[position].id.toLong()

    /**
     * Must agree with getItemId so the pager knows which kept fragments are still valid.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.any { it.id.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = PxSalePageListFragment.newInstance(tabs[position].id)
}
