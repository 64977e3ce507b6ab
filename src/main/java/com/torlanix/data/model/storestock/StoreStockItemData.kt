/*
 * One location's id, name and stock quantity, each zero or null by default.
 */
package com.torlanix.data.model.storestock

class StoreStockItemData(
    var locationId: Int = 0,
    var locationName: String? = null,
    var qty: Int = 0,
)
