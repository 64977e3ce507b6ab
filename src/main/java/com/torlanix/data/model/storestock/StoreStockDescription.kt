/*
 * Wraps one nullable content string, which is null by default.
 */
package com.torlanix.data.model.storestock

class StoreStockDescription(var content: String? = null)
