/*
 * Shows the member's favourite sale pages in a RecyclerView. Each row is a
 * TraceProductCardViewHolder bound to its item and to a product-card model looked up in a
 * ProductCardCache. The first load is started by loadTraceListSuspend on view creation, and later
 * resumes reload with TraceSalePageListLauncher; both get this fragment, so they can fill
 * mAdapter.items and use the binding. Switching a card's heart off calls delete, which removes the
 * item locally and then calls the backend. Add-to-cart results from ProductCardViewModel appear as
 * toasts.
 */
package com.torlanix.trace

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TraceSalePageListBinding
import app.main.LayoutIds
import app.main.StringRes2
import app.productcard.data.ProductCardCache
import app.productcard.viewmodel.ProductCardViewModel
import app.productcard.viewmodel.ProductCardViewModelFactory
import app.trace.coroutine.TraceProductCardViewHolder
import app.trace.coroutine.TraceSalePageListLauncher
import app.trace.coroutine.deleteTraceSuspend
import app.trace.coroutine.loadTraceListSuspend
import com.torlanix.category.SalePageOpener
import model.TraceSalePageItem

/** The member's favourites: loaded from the backend as product cards; turning a heart off deletes that favourite. */
class TraceSalePageListFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView; the !! uses outside that window throw.
     */
    var binding: TraceSalePageListBinding? = null
    val mAdapter = Adapter()
    /**
     * The same cache goes to the view model factory and is read in onBindViewHolder by sale page
     * id, so both see the same cards.
     */
    val cacheHolder = ProductCardCache()
    var productCardViewModel: ProductCardViewModel? = null
    /**
     * Set once the first load starts. onResume also needs items to be non-null, so the resume
     * right after the first view creation, while items is still null, does not start a second
     * load.
     */
    private var loaded = false

    inner class Adapter : RecyclerView.Adapter<TraceProductCardViewHolder>() {
        /**
         * Null until a load sets it. getItemCount treats null as zero, so the !! in
         * onBindViewHolder is reached only when items exist.
         */
        var items: MutableList<TraceSalePageItem>? = null

        /**
         * A tap on a card opens that sale page by id. The holder also gets this fragment and the
         * current viewLifecycleOwner, which exists because holders are made only while the list is
         * shown.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TraceProductCardViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.trace_product_card_item, parent, false),
            { _, salePageId -> SalePageOpener.open(activity, salePageId) }, this@TraceSalePageListFragment, viewLifecycleOwner,
        )

        override fun onBindViewHolder(holder: TraceProductCardViewHolder, position: Int) {
            val item = items!![position]
            holder.bind(item)
            // A null salePageId falls back to key 0. A sale page with no cached card passes null
            // to bind.
            holder.productCardView.bind(cacheHolder.map[item.salePageId ?: 0])
            // Reassigned on every bind, so a recycled holder deletes whatever item it shows now.
            // Turning the heart on does nothing here.
            holder.productCardView.favButton.onToggle = { favorite -> if (!favorite) delete(item) }
        }

        override fun getItemCount() = items?.size ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TraceSalePageListBinding.inflate(inflater, container, false)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = mAdapter
        this.binding = binding
        // Scoped to this fragment and built through a factory that receives cacheHolder.
        productCardViewModel = ViewModelProvider(this, ProductCardViewModelFactory(requireContext(), cacheHolder))[ProductCardViewModel::class.java]
        // Only the second part of the pair is used. A String state is shown as it is, an
        // AddToCartError shows its message, and any other state shows no toast.
        productCardViewModel?.addToCartStates?.observe(viewLifecycleOwner) { (_, state) ->
            val message = state as? String ?: (state as? product.card.model.AddToCartState.AddToCartError)?.message
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.progressView.visibility = View.VISIBLE
        // The first load gets true and this fragment; progressView is shown before it starts.
        viewLifecycleOwner.lifecycleScope.loadTraceListSuspend(true, this)
        loaded = true
    }

    override fun onResume() {
        super.onResume()
        if (loaded && mAdapter.items != null) {
            // Reloads show loadingView, not the progressView used by the first load.
            binding!!.loadingView.visibility = View.VISIBLE
            // The launcher is built with the same flag and fragment, then invoked with the view's
            // scope.
            TraceSalePageListLauncher(true, this)(viewLifecycleOwner.lifecycleScope)
        }
    }

    /** Takes a favourite off the list and deletes it on the backend. */
    fun delete(item: TraceSalePageItem) {
        // Removed by equality, and the item leaves the list before the backend call is made.
        // notifyDataSetChanged redraws every row because later positions shift.
        mAdapter.items?.remove(item)
        mAdapter.notifyDataSetChanged()
        // The localized delete-favourite label goes to deleteTraceSuspend along with the item.
        viewLifecycleOwner.lifecycleScope.deleteTraceSuspend(true, item, this, getString(StringRes2.ga_data_action_delete_favorite))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment stops holding the destroyed views.
        binding = null
    }
}
