/*
 * Shows a dialog of nearby retail stores' stock for one sale page, driven by
 * NearbyRetailStoreStocksPopupViewModel. newInstance puts the sale page and the selected store in
 * the arguments. Once the view exists, seven view-model streams each get a NearbyStocksObserver
 * with its own index, and only then does the fetch start. Choosing a store asks the view model to
 * switch to retail-store delivery, and dismissal runs the host's callback.
 */
package com.torlanix.px.selectstore.dorvirex

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.delivery.DeliveryType
import app.main.LayoutIds
import app.main.ViewIds
import app.tracking.TrackingLogger
import dorvirex.NearbyRetailStoreStocksPopupViewModel
import dorvirex.NearbyStocksObserver

/** Nearby retail stores' stock of one sale page; choosing a store with stock makes it the delivery store. */
class NearbyRetailStoreStocksPopup : DialogFragment() {
    /**
     * Each view is looked up once from the inflated root; an ID missing from
     * nearby_retail_store_stocks_popup makes the non-null property throw at construction instead
     * of failing later on use.
     */
    class Binding(root: View) {
        val loadingView: View = root.findViewById(ViewIds.loading_view)
        val stockList: RecyclerView = root.findViewById(ViewIds.stock_list)
        val emptyView: View = root.findViewById(ViewIds.empty_view)
        val emptyText: TextView = root.findViewById(ViewIds.empty_text)
        val emptyImage: ImageView = root.findViewById(ViewIds.empty_image)
        val noticeView: View = root.findViewById(ViewIds.notice_view)
        val headerView: View = root.findViewById(ViewIds.header_view)
    }

    lateinit var binding: Binding
    var onStoreSelected: ((Int) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    private val viewModel by lazy { ViewModelProvider(this).get(NearbyRetailStoreStocksPopupViewModel::class.java) }
    /**
     * Read from the arguments on every access, so requireArguments throws if the popup was created
     * without an arguments bundle.
     */
    private val salePageId get() = requireArguments().getInt(ARG_SALE_PAGE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.nearby_retail_store_stocks_popup, container, false)
        binding = Binding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // re-created view does not end up with doubled observers; the indexes run 0 to 6, one per
        // stream.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, NearbyStocksObserver(this, 0))
        viewModel.emptyListLiveData.observe(viewLifecycleOwner, NearbyStocksObserver(this, 1))
        viewModel.listLiveData.observe(viewLifecycleOwner, NearbyStocksObserver(this, 2))
        viewModel.noStockLiveData.observe(viewLifecycleOwner, NearbyStocksObserver(this, 3))
        viewModel.switchStoreLiveData.observe(viewLifecycleOwner, NearbyStocksObserver(this, 4))
        viewModel.errorLiveData.observe(viewLifecycleOwner, NearbyStocksObserver(this, 5))
        viewModel.storeLiveData.observe(viewLifecycleOwner, NearbyStocksObserver(this, 6))
        // Started only after every observer is registered; a missing selected-store argument is
        // read as 0.
        viewModel.fetchNearbyStoreStocks(true, salePageId, requireArguments().getInt(ARG_SELECTED_STORE_ID))
    }

    /** The choose button of a store with stock, after the member confirms. */
    fun onClickStartNearbyRetailStore(storeId: Int, position: Int) {
        viewModel.switchStore(true, DeliveryType.RetailStoreDelivery.name, storeId, TrackingLogger.getInstance(requireContext()), salePageId)
    }

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    /**
     * The callback lives only in this instance's field, so a popup re-created by the framework
     * runs none until setOnDismissCallback is called again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    companion object {
        const val ARG_SALE_PAGE_ID = "salePageId"
        const val ARG_SELECTED_STORE_ID = "selectedStoreId"

        @JvmStatic
        fun newInstance(salePageId: Int, selectedStoreId: Int) = NearbyRetailStoreStocksPopup().apply {
            arguments = Bundle().apply {
                putInt(ARG_SALE_PAGE_ID, salePageId)
                putInt(ARG_SELECTED_STORE_ID, selectedStoreId)
            }
        }
    }
}
