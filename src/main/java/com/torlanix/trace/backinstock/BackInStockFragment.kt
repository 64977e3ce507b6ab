/*
 * Shows the member's back-in-stock alerts: a count line over a RecyclerView, plus a loading bar
 * and a hidden error text, all built in code. onViewCreated reads the member code and, in one
 * coroutine, fetches the subscribed count and then the alert list. The outcome goes to the alerts
 * LiveData as a CouponDialogPresenter. A DispatchingObserver, given this fragment and the adapter,
 * receives that value. The adapter reads the card and entry maps kept in EntryHelper, and the
 * helper's listener redraws the list; showErrorView and setLoading switch the state views.
 */
package com.torlanix.trace.backinstock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WebApiClient
import app.backinstock.BackInStockAdapter
import app.backinstock.CouponDialogPresenter
import app.backinstock.entry.BackInStockEntry
import app.cms.AppConfig
import app.log.ErrorLogger
import app.main.PaddingCalculatorWithOffset
import app.main.StringRes2
import app.productcard.binding.ProductCardModel
import app.ui.observers.DispatchingObserver
import backinstock.helper.BackInStockRepo
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.launch

/** The back-in-stock alerts' management page: how many alerts the member has, and the watched products. */
class BackInStockFragment : Fragment() {
    /**
     * Holds the content, error and loading views; the fragment's binding stays null until
     * onCreateView.
     */
    class Binding(val contentLayout: View, val errorView: TextView, val loading: ProgressBar)

    class PageInfo(val header: String)

    class CardProvider {
        /**
         * Product cards keyed by an Int id; the adapter is given this map.
         */
        val cardMap = mutableMapOf<Int, ProductCardModel>()
    }

    class CardData {
        val entryMap = mutableMapOf<Int, BackInStockEntry>()
        val cardProvider = CardProvider()
    }

    fun interface Listener {
        fun onDataChanged()
    }

    fun interface Refreshable {
        fun refresh(value: Any?)
    }

    class Source(val holder: LiveData<*>)

    class CardRefresher(val target: Refreshable, val source: Source)

    /** The cards and entries of the alerts shown, keyed by SKU (or sale page when there is none). */
    class EntryHelper(val context: Context) {
        val cardData = CardData()
        var listener: Listener? = null
        var cardRefresher: CardRefresher? = null
    }

    lateinit var countView: TextView
    var binding: Binding? = null
    lateinit var pageInfo: PageInfo
    lateinit var entryHelper: EntryHelper
    /**
     * Set once per load. It is observed with viewLifecycleOwner, so values are delivered only
     * while the view exists.
     */
    val alerts = MutableLiveData<CouponDialogPresenter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        countView = TextView(context).apply { setPadding(48, 48, 48, 48) }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(countView)
            addView(list)
        }
        binding = Binding(content, TextView(context).apply { visibility = View.GONE }, ProgressBar(context))
        pageInfo = PageInfo(getString(StringRes2.back_in_stock_management_page_title))
        entryHelper = EntryHelper(context)
        // The adapter is built from the two maps held by entryHelper.
        val adapter = BackInStockAdapter(entryHelper.cardData.cardProvider.cardMap, entryHelper.cardData.entryMap)
        // The listener only calls notifyDataSetChanged, so whatever fills the maps must call
        // onDataChanged for the list to update.
        entryHelper.listener = Listener { adapter.notifyDataSetChanged() }
        list.adapter = adapter
        alerts.observe(viewLifecycleOwner, DispatchingObserver(this, adapter))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Stacked top to bottom: loading bar, error text, then the content.
            binding!!.let { listOf(it.loading, it.errorView, it.contentLayout).forEach(::addView) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A fresh PaddingCalculatorWithOffset supplies the member code used by both requests.
        val memberCode = PaddingCalculatorWithOffset().memberCode
        setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // The count is fetched outside the try, so an exception here ends the coroutine before
            // the list is requested and alerts is never set.
            val count = BackInStockRepo().getBackInStockSubscribedCount(memberCode)
            countView.text = getString(StringRes2.back_in_stock_management_count, count)
            alerts.value = try {
                val result = ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.getBackInStockList(AppConfig.getShopId(), memberCode))
                // Return code "API0001" maps to status 0. Any other code maps to 1 but still
                // passes the data: "API0002" gives CouponDialogPresenter(1, data).
                CouponDialogPresenter(if (result.returnCode == "API0001") 0 else 1, result.data)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // On an exception the error is logged and the observer gets status 1 with no data.
                CouponDialogPresenter(1, null)
            }
        }
    }

    fun showErrorView(show: Boolean) {
        // Does nothing while binding is null, which is the case before onCreateView.
        binding?.errorView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setLoading(loading: Boolean) {
        binding?.loading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        const val EXTRA_TAB = "com.torlanix.trace.backinstock.tab"
    }
}
