/*
 * Carries the sorted nearby stock items that are posted through listLiveData.
 */
package dorvirex

import app.retailstore.NearbyRetailStoreStocksResult

internal data class ShowList(
    val items: List<NearbyRetailStoreStocksResult.LocationStockItem>
)
