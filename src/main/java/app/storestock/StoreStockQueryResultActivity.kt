/*
 * Reads the SKU, area and city from its Intent, asks a StoreStockQueryResultViewModel for the
 * stock and, when that job completes, fills the screen from the view model's state. The loading
 * and failure views follow isLoading and hasFailed, the description is copied, and each stock
 * entry becomes a TextView row, with a message row when there are none. StoreStockQuery builds the
 * Intents it is opened with.
 */
package app.storestock

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import com.torlanix.activity.NyActionBarActivity
import kotlinx.coroutines.launch

/** The stores' stock of one SKU in a city, an area or overseas (area -99), with the query's description. */
class StoreStockQueryResultActivity : NyActionBarActivity() {
    lateinit var viewModel: StoreStockQueryResultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.store_stock_query_result)
        // The factory makes the view model with a new StoreStockConfig; ViewModelProvider uses it
        // only when no view model is stored for this activity yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = StoreStockQueryResultViewModel(StoreStockConfig()) as T
        }).get(StoreStockQueryResultViewModel::class.java)
        // NONE marks a missing extra: no city id becomes null, while a missing area id is passed
        // as NONE itself.
        val cityId = intent.getIntExtra(EXTRA_CITY_ID, NONE)
        // The first argument is true; the SKU is 0 when the extra is absent.
        val job = viewModel.fetchStoreStockResult(
            true,
            intent.getLongExtra(EXTRA_SKU_ID, 0),
            intent.getIntExtra(EXTRA_AREA_ID, NONE),
            if (cityId == NONE) null else cityId,
        )
        // The screen is filled once, after the fetch job finishes; the coroutine ends with the
        // activity's lifecycle.
        lifecycleScope.launch {
            job.join()
            show()
        }
    }

    private fun show() {
        findViewById<View>(ViewIds.stock_loading).visibility = if (viewModel.isLoading.value) View.VISIBLE else View.GONE
        findViewById<View>(ViewIds.stock_failed).visibility = if (viewModel.hasFailed.value) View.VISIBLE else View.GONE
        findViewById<TextView>(ViewIds.stock_description).text = viewModel.description.value
        val list = findViewById<LinearLayout>(ViewIds.stock_rows)
        // Rows are cleared first so a repeated call does not add them twice.
        list.removeAllViews()
        viewModel.stockList.value.forEach {
            list.addView(TextView(this).apply { text = getString(StringRes2.store_stock_row, it.locationName, it.qty) })
        }
        // An empty result shows a single message row instead.
        if (viewModel.stockList.value.isEmpty()) list.addView(TextView(this).apply { setText(StringRes2.store_stock_empty) })
    }

    companion object {
        const val EXTRA_SKU_ID = "skuId"
        const val EXTRA_AREA_ID = "areaId"
        const val EXTRA_CITY_ID = "cityId"
        const val OVERSEA_AREA_ID = -99
        /**
         * Default for absent int extras, distinct from OVERSEA_AREA_ID's -99.
         */
        private const val NONE = Int.MIN_VALUE
    }
}
