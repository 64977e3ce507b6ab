/*
 * Searches sale pages by keyword and shows each result as a plain title row under a sort-order
 * label. onCreateView copies the keyword argument into the view model's SearchParams and builds
 * the label and the row container. onViewCreated then calls onRefresh, which fetches one page
 * using the current keyword and order and replaces the rows. Picking an order in the dialog only
 * passes the chosen CategoryOrderType to a CallbackDispatcher; the params and label change only if
 * that handler changes them.
 */
package com.torlanix.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.dispatch.CallbackDispatcher
import app.log.ErrorLogger
import app.sorting.SortOptionListener
import com.torlanix.category.CategoryOrderType
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.launch

/** A keyword's search results (sale pages), in the order the sort picks. */
class SearchResultFragment : Fragment() {
    private lateinit var sortView: TextView
    private lateinit var rows: LinearLayout
    /**
     * Created lazily on first use, so the ViewModel is looked up only once.
     * ViewModelProvider(this) scopes it to this fragment, so the same SearchParams survive
     * configuration changes.
     */
    private val resultViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }

    fun getSortView() = sortView

    fun getSearchViewModel() = resultViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // A missing argument gives an empty keyword, and that empty keyword is still sent to the
        // search.
        resultViewModel.getSearchParams().keyword = arguments?.getString(EXTRA_KEYWORD).orEmpty()
        val listener: SortOptionListener = CallbackDispatcher(this)
        val orders = CategoryOrderType.values()
        sortView = TextView(context).apply {
            setPadding(24, 16, 24, 16)
            // The label is set only here, from the order held at view creation; other code must
            // update it through getSortView.
            text = getString(resultViewModel.getSearchParams().orderType.resourceId)
            setOnClickListener {
                // The labels are built from the same values() array in the same order, so the
                // tapped index `which` maps straight to orders[which].
                AlertDialog.Builder(context).setItems(orders.map { getString(it.resourceId) }.toTypedArray()) { _, which ->
                    listener.onSelected(orders[which])
                }.show()
            }
        }
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(sortView)
            addView(rows)
        }
    }

    /**
     * The first load waits for the view, because onRefresh uses viewLifecycleOwner and rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onRefresh()

    fun onRefresh() {
        val params = resultViewModel.getSearchParams()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Always asks for the first page only: offset 0 and PAGE_SIZE (20) items.
                val result = ApiResponseUnwrapper.unwrap(WebApiClient.webCdnService.getSalePageListByKeyword(
                    AppConfig.getShopId(), params.keyword, 0, PAGE_SIZE, params.orderType.orderType))
                // Rows are cleared only after a successful response. On an exception the old rows
                // stay and the error is only logged.
                rows.removeAllViews()
                // A null data or sale page list leaves the list empty.
                result.data?.salePageList.orEmpty().forEach { rows.addView(TextView(rows.context).apply { setPadding(24, 16, 24, 16); text = it.title }) }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    class SearchParams(var keyword: String = "", var orderType: CategoryOrderType = CategoryOrderType.Newest)

    class SearchViewModel : ViewModel() {
        private val params = SearchParams()
        val selectedOrderType = MutableLiveData<CategoryOrderType>()

        fun getSearchParams() = params
    }

    companion object {
        const val EXTRA_KEYWORD = "com.torlanix.search.keyword"
        private const val PAGE_SIZE = 20
    }
}
