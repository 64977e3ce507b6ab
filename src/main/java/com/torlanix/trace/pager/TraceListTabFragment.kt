/*
 * Builds a two-tab screen in code, with a Material tab strip above a ViewPager2 whose pages come
 * from the tabs list. onCreateView fills tabs first, because the adapter's item count and page
 * factories read it. TabLayoutMediator then links the strip to the pager, and
 * CallbackDispatcher(this) serves as the mediator's tab configuration strategy.
 */
package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.main.StringRes2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dispatch.CallbackDispatcher
import com.torlanix.trace.TraceSalePageListFragment
import com.torlanix.trace.backinstock.BackInStockFragment

/** The member's favourites page: a tab of favourite sale pages and a tab of back-in-stock alerts. */
class TraceListTabFragment : Fragment() {
    /**
     * A tab title paired with a factory for its page. The factory runs whenever the adapter needs
     * a page fragment, so it returns a new instance each time.
     */
    class Tab(val title: String, val create: () -> Fragment)

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var tabs: List<Tab>
    lateinit var pager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tabs = listOf(
            Tab(getString(StringRes2.trace_tab_favorites)) { TraceSalePageListFragment() },
            Tab(getString(StringRes2.trace_tab_back_in_stock)) { BackInStockFragment() },
        )
        val context = requireContext()
        // The context is wrapped in a Material Components theme, because TabLayout needs a
        // Material theme to resolve its styles.
        val tabLayout = TabLayout(android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        // The pager is built in code and has no id, so one is generated; view state saving relies
        // on ids.
        pager = ViewPager2(context).apply { id = View.generateViewId() }
        // FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager and
        // lifecycle.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = tabs[position].create()
        }
        TabLayoutMediator(tabLayout, pager, CallbackDispatcher(this)).attach()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout)
            // A height of 0 with weight 1 lets the pager fill whatever height the tab strip
            // leaves.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
