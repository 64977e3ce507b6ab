/*
 * Owns the two view models the list shares: the category one and the page-state map. Both are
 * scoped to this fragment, so every child page reaches the same map through
 * getSalePageListViewModel. The sort button lists every CategorySortOption by name in a dialog and
 * passes the tapped one to a CallbackDispatcher acting as the SortOptionListener.
 */
package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.dispatch.CallbackDispatcher
import app.sorting.SortOptionListener
import app.ui.observers.DispatchingObserver
import com.torlanix.R
import com.torlanix.category.CategorySortOption

/** The retail (PX) sale-page list: a tab per root category, each a page of that category's sale pages. */
class PxSalePageListMainFragment : Fragment() {
    val viewModel: PxCategoryViewModel by lazy { ViewModelProvider(this).get(PxCategoryViewModel::class.java) }
    /**
     * Scoped to this fragment rather than to a page, so all pages share one map.
     */
    private val pageListViewModel: SalePageListViewModel by lazy { ViewModelProvider(this).get(SalePageListViewModel::class.java) }
    /**
     * Zero when the fragment has no arguments.
     */
    val categoryId: Int get() = arguments?.getInt(EXTRA_CATEGORY_ID) ?: 0
    val subCategoryOffset: Int get() = resources.getDimensionPixelSize(R.dimen.px_sub_category_offset)

    fun getSalePageListViewModel(): SalePageListViewModel = pageListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.px_sale_page_list_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData delivers the root view to the observer once the view lifecycle is started, and
        // the observer is dropped with that lifecycle.
        MutableLiveData(view).observe(viewLifecycleOwner, DispatchingObserver(this, view))
        val sortListener: SortOptionListener = CallbackDispatcher(this)
        val options = CategorySortOption.values()
        view.findViewById<View>(R.id.px_sale_page_sort).setOnClickListener {
            // The tapped index points into the same options array the labels came from.
            AlertDialog.Builder(requireContext()).setItems(options.map { it.name }.toTypedArray()) { _, which ->
                sortListener.onSelected(options[which])
            }.show()
        }
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "com.torlanix.px.salepagelist.CategoryId"
        /**
         * Pages compare this string with each option's orderType.
         */
        const val ORDER_BY = "com.torlanix.px.salepagelist.OrderBy"
    }
}
