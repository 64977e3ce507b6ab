/*
 * Orders stock items so that stores with stock come before stores without, and items in the same
 * group compare equal.
 */
package dorvirex

import app.retailstore.NearbyRetailStoreStocksResult

internal class StockAvailabilityComparator : Comparator<NearbyRetailStoreStocksResult.LocationStockItem> {
    override fun compare(
        o1: NearbyRetailStoreStocksResult.LocationStockItem,
        o2: NearbyRetailStoreStocksResult.LocationStockItem
    ): Int {
        // The arguments are swapped so that true sorts first. For example, o1 with 0 stock and o2
        // with 3 gives a positive result.
        return compareValues(o2.stockCount > 0, o1.stockCount > 0)
    }
}
