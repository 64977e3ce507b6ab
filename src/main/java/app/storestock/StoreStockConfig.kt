/*
 * Holds the page size, read from AppConfig once when each instance is constructed.
 */
package app.storestock

import app.cms.AppConfig

class StoreStockConfig {
    val pageSize: Int = AppConfig.instance.getPageSize()
}
