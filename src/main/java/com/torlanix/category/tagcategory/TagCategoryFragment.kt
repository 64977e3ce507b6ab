/*
 * Shows the sale pages of the smart tags in its arguments as small cards, switchable between a
 * two-column grid and a single-column list. The first page is loaded once in onViewCreated and
 * converted to card data, with the favourite flag taken from locally stored ids. The data is
 * written both to items, which the adapter reads, and to cardCache, which the fragment's view
 * model gets through its factory. Cart taps go to that view model, whose add-to-cart states come
 * back as toasts, and heart taps go through setFavorite.
 */
package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.ErrorLogger
import app.productcard.binding.ProductCardData
import com.torlanix.category.SalePageListRepo
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.category.ui.SmallProductCardComponentView
import com.torlanix.category.ui.SmartTagView
import kotlinx.coroutines.launch

/** The sale pages of the smart tags named in its arguments, as small cards in a grid or a list. */
class TagCategoryFragment : Fragment() {
    /**
     * Empty when the argument is missing.
     */
    val tags: List<String> get() = arguments?.getStringArray(EXTRA_TAGS)?.toList().orEmpty()
    val items = mutableListOf<ProductCardData>()
    var isGrid = true
        private set
    lateinit var list: RecyclerView
    lateinit var countView: TextView
    private val repo = SalePageListRepo()
    /**
     * Shared with the view model factory below and keyed by sale page id.
     */
    private val cardCache = app.productcard.data.ProductCardCache()
    /**
     * Lazy and scoped to this fragment, so it is first created when onViewCreated observes it.
     */
    val productCardViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this, app.productcard.viewmodel.ProductCardViewModelFactory(requireContext(), cardCache))[
            app.productcard.viewmodel.ProductCardViewModel::class.java]
    }
    private val cardRepo = app.productcard.binding.ProductCardComponentRepo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(SmartTagView(context).apply { setLookingTags(tags) })
        countView = TextView(context).apply { setPadding(24, 8, 24, 8) }
        root.addView(countView)
        root.addView(TextView(context).apply {
            text = getString(app.main.StringRes2.tag_category_switch_view)
            setPadding(24, 8, 24, 8)
            setOnClickListener { setGrid(!isGrid) }
        })
        list = RecyclerView(context)
        list.adapter = Adapter()
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        // Sets the first layout manager, since the list has none before this call.
        setGrid(true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The state is the pair's second part. A plain String, an error state or a message state
        // gives the toast text, and any other state shows nothing.
        productCardViewModel.addToCartStates.observe(viewLifecycleOwner) { (_, state) ->
            val message = state as? String ?: (state as? product.card.model.AddToCartState.AddToCartError)?.message
                ?: (state as? product.card.model.AddToCartState.AddToCartMessage)?.message
            if (message != null) android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val page = repo.byTags(tags, 0)
                items.clear()
                val favorites = app.trace.TraceLocalStore(context).salePageIds()
                // Only the first page is requested, and each item is marked favourite when its id
                // is in the local store.
                items.addAll(page.salePageList.map(SalePageListRepo::toCardData).map { it.copy(isFavorite = it.salePageId in favorites) })
                items.forEach { cardCache.map[it.salePageId] = it }
                // The count is the backend's total, not the size of the loaded page.
                countView.text = getString(app.main.StringRes2.tag_category_count, page.totalSize)
                list.adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /** A card's heart: favourite now, or no longer (which the list's card model does, with its message). */
    fun setFavorite(salePageId: Int, favorite: Boolean) {
        // Unfavouriting updates the item at once and leaves the request to the view model.
        if (!favorite) {
            val index = items.indexOfFirst { it.salePageId == salePageId }
            if (index >= 0) items[index] = items[index].copy(isFavorite = false)
            return productCardViewModel.removeFavorite(salePageId)
        }
        // Favouriting waits for the repo call and updates the item and the cache only on success.
        // A failure is logged and the item stays unfavourited.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                cardRepo.setFavorite(requireContext(), salePageId, true)
                val index = items.indexOfFirst { it.salePageId == salePageId }
                if (index >= 0) items[index] = items[index].copy(isFavorite = true).also { cardCache.map[salePageId] = it }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    fun setGrid(grid: Boolean) {
        isGrid = grid
        // A new layout manager is set each time, and the notify rebinds every row so the adapter
        // hands out the other card type.
        list.layoutManager = if (grid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
        list.adapter?.notifyDataSetChanged()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One type for all positions: 0 for grid cards, 1 for list rows.
         */
        override fun getItemViewType(position: Int) = if (isGrid) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                if (viewType == 0) SmallProductCardComponentView(parent.context) else SmallListProductCardComponentView(parent.context).apply {
                    // Only list rows get full width; grid cards keep their default params.
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val (favButton, cartButton) = when (val card = holder.itemView) {
                is SmallProductCardComponentView -> card.also { it.bind(item) }.let { it.favButton to it.addToCartButton }
                is SmallListProductCardComponentView -> card.also { it.bind(item) }.let { it.favButton to it.addToCartButton }
                else -> null to null
            }
            // Listeners are set again on every bind, so a recycled card acts on its current item.
            cartButton?.setOnClickListener { productCardViewModel.addToCart(item.salePageId) }
            favButton?.onToggle = { favorite -> setFavorite(item.salePageId, favorite) }
            holder.itemView.setOnClickListener { com.torlanix.category.SalePageOpener.open(activity, item.salePageId) }
        }

        override fun getItemCount() = items.size
    }

    companion object {
        const val EXTRA_TAGS = "com.torlanix.extra.tagCategoryKey"
    }
}
