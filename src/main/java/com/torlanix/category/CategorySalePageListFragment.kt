/*
 * Shows a category's sale pages in a two-column grid of product cards, with a sort and filter bar
 * above it and a price hint bar below it. sortBy is the single loading path: the first view, a tap
 * on the sort label and an accepted filter result all call it. It fetches the first page with the
 * current sortMode and filterTags, then replaces items. Each card is wired once to the shared
 * qtyTracker, which also gets the grid's layout manager, scroll events and touch-down points.
 * Every change in a card's cart quantity refreshes the price hint.
 */
package com.torlanix.category

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.ErrorLogger
import app.main.StringRes2
import app.productcard.pricehint.PriceHintView
import app.salepage.SalePageType
import category.productui.ProductCardVisibilityTracker
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.salepage.SalePageListData
import kotlinx.coroutines.launch
import productfilter.FilterFragment

/** A category's sale pages as product cards that add to the cart through their quantity control; sortable and filterable. */
class CategorySalePageListFragment : Fragment() {
    /**
     * Falls back to 0 when the fragment has no arguments or no id in them.
     */
    val categoryId: Int get() = arguments?.getInt(EXTRA_CATEGORY_ID) ?: 0
    val items = mutableListOf<SalePageListData.Item>()
    var sortMode = CategorySortMode.Newest
    /**
     * One tracker serves the whole list, and every card gets it as its quantity control anchor.
     */
    val qtyTracker = ProductCardVisibilityTracker()
    lateinit var list: RecyclerView
    lateinit var sortView: TextView
    lateinit var priceHint: PriceHintView
    private val repo = SalePageListRepo()
    /** The keys of the options ticked in the filter. */
    var filterTags: List<String> = emptyList()
    /**
     * Only an OK result that carries the selected keys replaces filterTags, so a cancelled filter
     * keeps the old tags; the reload keeps the current sort.
     */
    private val filterLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        val keys = result.data?.getStringArrayListExtra(FilterFragment.EXTRA_SELECTED)
        if (result.resultCode == android.app.Activity.RESULT_OK && keys != null) {
            filterTags = keys
            sortBy(sortMode)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        sortView = TextView(context).apply {
            setPadding(24, 16, 24, 16)
            // Cycles through the modes by ordinal: Newest (0) goes to PriceLow (1), and PriceHigh
            // (2) wraps by modulo 3 back to Newest.
            setOnClickListener { sortBy(CategorySortMode.values()[(sortMode.ordinal + 1) % CategorySortMode.values().size]) }
        }
        val filterView = TextView(context).apply {
            setPadding(24, 16, 24, 16)
            text = getString(StringRes2.category_filter)
            setOnClickListener {
                filterLauncher.launch(android.content.Intent(context, navigation.FragmentHostActivity::class.java)
                    .putExtra(navigation.FragmentHostActivity.EXTRA_FRAGMENT, FilterFragment::class.java.name)
                    .putExtra(navigation.FragmentHostActivity.EXTRA_ARGUMENTS, Bundle().apply { putInt(FilterFragment.EXTRA_CATEGORY_ID, categoryId) }))
            }
        }
        list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = Adapter()
        // The tracker needs the grid's layout manager as well as its scroll events to follow the
        // cards.
        qtyTracker.layoutManager = list.layoutManager
        list.addOnScrollListener(qtyTracker.scrollListener)
        list.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Only the touch-down point is passed on, in screen coordinates. Returning false
                // never intercepts, so the cards still get every touch.
                if (e.action == MotionEvent.ACTION_DOWN) qtyTracker.onRectChanged(e.rawX, e.rawY)
                return false
            }
        })
        priceHint = PriceHintView(requireActivity()).apply { viewFrom = getString(StringRes2.category_list_name) }
        // The sort and filter bar slides out while the list scrolls down and back in when it scrolls up.
        val header = object : LinearLayout(context), target.Target {}.apply { addView(sortView); addView(filterView) }
        val headerSlide = app.cms.ui.SlideViewController(header, 1)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the content moves up as the user scrolls down; a dy of 0
                // leaves the bar where it is.
                if (dy > 0) headerSlide.animateOut(context) else if (dy < 0) headerSlide.animateIn(context)
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(priceHint)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first load uses the default Newest order and no filter tags.
        sortBy(sortMode)
        refreshPriceHint()
    }

    /** Shows the cart's total in the price hint bar, once more after each change from a card. */
    fun refreshPriceHint() = priceHint.bindServiceType(SalePageType.Normal, null)

    fun sortBy(mode: CategorySortMode) {
        // sortMode is set before the load, so the next label tap and any filter result start from
        // this mode even if the load fails.
        sortMode = mode
        sortView.text = getString(StringRes2.category_sort, mode.name)
        // The load runs in the view's lifecycle scope and is cancelled with the view, so sortBy
        // must not be called before onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val page = repo.byCategory(categoryId, 0, mode.orderBy, tags = filterTags)
                // Items are cleared only after the fetch has succeeded, so a failed load leaves
                // the previous list on screen.
                items.clear()
                items.addAll(page.salePageList)
                list.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ProductCardComponentView(parent.context).apply {
                // Done once per card when it is created, not on each bind, so a recycled card
                // keeps a single cart quantity observer.
                vm.qtyControlAnchor = qtyTracker
                listName = getString(StringRes2.category_list_name)
                vm.cartQty.observe(viewLifecycleOwner) { refreshPriceHint() }
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = holder.itemView as ProductCardComponentView
            card.qtyControlViewRecyclerViewPosition = position
            // A missing price shows as zero, as "NT$0".
            card.priceView.text = com.torlanix.category.ui.formatPrice(items[position].price ?: java.math.BigDecimal.ZERO)
            card.bind(viewLifecycleOwner, items[position].salePageId, items[position].picUrl)
        }

        override fun getItemCount() = items.size
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "com.torlanix.category.categoryId"
    }
}
