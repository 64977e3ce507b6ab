/*
 * Wraps a nullable list of per-location stock entries, which is null by default.
 */
package com.torlanix.data.model.storestock

class StoreStockList(var stockList: List<StoreStockItemData>? = null)
