package app.retailstore

import com.torlanix.data.model.px.NearbyRetailStoreStocks

/** Nearby stores' stock of one sale page; the popup reads the list as its items. */
data class NearbyRetailStoreStocksResult(
    val returnCode: NearbyRetailStoreStocks.ReturnCode,
    val stockList: List<LocationStockItem>,
) {
    val items get() = stockList

    data class LocationStockItem(
        val salePageId: Int,
        val locationId: Int,
        val locationName: String?,
        val distance: Double,
        val qty: Int,
    ) {
        val storeId get() = locationId
        val name get() = locationName.orEmpty()
        val stockCount get() = qty
    }
}
