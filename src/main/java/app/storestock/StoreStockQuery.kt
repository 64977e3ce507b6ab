/*
 * Fetches the shop's cities and areas in the activity's lifecycle scope, turns them into a dialog
 * of labeled choices and opens the result activity for the chosen place with the SKU. Each choice
 * pairs a label with an Intent carrying either a city id or an area id; the overseas choice uses
 * the result activity's OVERSEA_AREA_ID.
 */
package app.storestock

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.api.ApiServiceHolder
import app.cms.AppConfig
import app.log.ErrorLogger
import app.main.StringRes2
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Where to look for a SKU's store stock: a whole city, one of its areas, or overseas; the result opens on its screen. */
object StoreStockQuery {
    const val ROUTE = "com.torlanix.base.router.args.StoreStockQueryFragment"

    fun choose(activity: FragmentActivity, skuId: Long) {
        activity.lifecycleScope.launch {
            // A failed request is logged and yields no cities, so the dialog still offers the
            // overseas choice.
            val cities = try {
                ApiServiceHolder.webApiService.getCityAreaList(AppConfig.shopId).unwrap().cityList.orEmpty()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                emptyList()
            }
            // Each city gives its own entry, then one per area, and overseas comes last: a city X
            // with areas A and B gives X, X A, X B, then overseas.
            val choices = cities.flatMap { city ->
                listOf(city.name.orEmpty() to Intent().putExtra(StoreStockQueryResultActivity.EXTRA_CITY_ID, city.cityId)) +
                    city.areaList.orEmpty().map { "${city.name} ${it.name}" to Intent().putExtra(StoreStockQueryResultActivity.EXTRA_AREA_ID, it.areaId) }
            } + (activity.getString(StringRes2.store_stock_oversea) to
                Intent().putExtra(StoreStockQueryResultActivity.EXTRA_AREA_ID, StoreStockQueryResultActivity.OVERSEA_AREA_ID))
            // The tapped index selects from the same list the labels came from; the Intent gets
            // its target class and the SKU only at that point.
            AlertDialog.Builder(activity)
                .setItems(choices.map { it.first }.toTypedArray()) { _, which ->
                    activity.startActivity(choices[which].second.setClass(activity, StoreStockQueryResultActivity::class.java)
                        .putExtra(StoreStockQueryResultActivity.EXTRA_SKU_ID, skuId))
                }
                .show()
        }
    }
}
