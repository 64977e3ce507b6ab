/*
 * Each page reads its category id from its own arguments and the sort from its parent's arguments.
 * It then takes its PageState from the parent's shared view model, creating it on first visit, and
 * feeds that state's paged list into a title-only adapter. Because the states live in the parent,
 * a page's list outlives its own view.
 */
package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.CategorySortOption
import com.torlanix.data.model.salepage.SalePageListData

/** One tab of the PX list: the sale pages of a category, in the order the main fragment's sort asks for. */
class PxSalePageListFragment : Fragment() {
    val adapter = Adapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PxSalePageListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be hosted as a child of PxSalePageListMainFragment; any other parent makes the cast
        // throw.
        val main = requireParentFragment() as PxSalePageListMainFragment
        val categoryId = requireArguments().getInt(PxSalePageListMainFragment.EXTRA_CATEGORY_ID)
        // The sort is the option whose orderType equals the parent's ORDER_BY string; a missing
        // argument or no match gives a null sort.
        val sort = CategorySortOption.values().firstOrNull { it.orderType == main.arguments?.getString(PxSalePageListMainFragment.ORDER_BY) }
        // getOrPut creates a state only on a category's first visit; later visits reuse it with
        // its existing query.
        val state = main.getSalePageListViewModel().pageStates.getOrPut(categoryId) { PageState(SalePageQuery(categoryId, sort)) }
        // Observed with the view's lifecycle, so a rebuilt view subscribes afresh to the same
        // list.
        state.salePages.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    class Adapter : PagedListAdapter<SalePageListData.Item, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SalePageListData.Item>() {
        /**
         * Rows are the same item when their sale page ids match.
         */
        override fun areItemsTheSame(a: SalePageListData.Item, b: SalePageListData.Item) = a.salePageId == b.salePageId
        /**
         * Only the title is shown, so only the title is compared.
         */
        override fun areContentsTheSame(a: SalePageListData.Item, b: SalePageListData.Item) = a.title == b.title
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getItem(position)?.title
        }
    }

    companion object {
        fun newInstance(categoryId: Int) = PxSalePageListFragment().apply {
            // Uses the parent's key so both fragments agree on where the id lives.
            arguments = Bundle().apply { putInt(PxSalePageListMainFragment.EXTRA_CATEGORY_ID, categoryId) }
        }
    }
}
