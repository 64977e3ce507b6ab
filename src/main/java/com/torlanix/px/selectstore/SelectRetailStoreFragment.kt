/*
 * Builds a column of the retail-store action bar view, a tab strip and a pager that takes the
 * remaining height. The pager has one page per tabTypes entry, and each name maps to its TabType
 * to choose the fragment. TabLayoutMediator links strip and pager, with a CallbackDispatcher as
 * the tab configuration strategy.
 */
package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.CallbackDispatcher
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.history.HistoryRetailStore
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment

/** The retail store selection under the retail-store action bar: a tab per way to get the order ([tabTypes], from the arguments). */
class SelectRetailStoreFragment : Fragment() {
    val tabTypes: List<String> by lazy {
        // Without the argument every TabType name is used, in declaration order: Delivery, Pickup,
        // Area, History.
        arguments?.getStringArrayList(EXTRA_TAB_TYPES) ?: TabType.values().map { it.name }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabs = TabLayout(context)
        val pager = ViewPager2(context)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTypes.size
            // Names match case-insensitively, so "pickup" opens the pickup list; History and any
            // unknown name fall to the else branch and open HistoryRetailStore.
            override fun createFragment(position: Int): Fragment = when (TabType.from(tabTypes[position])) {
                TabType.Delivery -> RetailStoreAddressSelectFragment()
                TabType.Pickup -> RetailStorePickupListFragment()
                TabType.Area -> SelectAreaFragment()
                else -> HistoryRetailStore()
            }
        }
        // Attached after the adapter is set, since the mediator needs one on attach.
        TabLayoutMediator(tabs, pager, CallbackDispatcher(this)).attach()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(app.customui.views.ActionBarRetailStoreSelectorView(context))
            addView(tabs)
            // Height 0 with weight 1 gives the pager whatever height the action bar and tabs
            // leave.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    enum class TabType {
        Delivery, Pickup, Area, History;

        companion object {
            /**
             * A null name matches nothing and yields null.
             */
            fun from(name: String?): TabType? = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }

    companion object {
        const val EXTRA_TAB_TYPES = "com.torlanix.px.selectstore.TabTypes"
    }
}
