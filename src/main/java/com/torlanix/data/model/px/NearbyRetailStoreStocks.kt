/*
 * Models a nearby-store stock reply as nested Data and LocationStock, and maps its raw return code
 * to ReturnCode.
 */
package com.torlanix.data.model.px

/** Stocks of one sale page at the retail stores near the member. */
class NearbyRetailStoreStocks(var returnCode: String? = null, var data: Data? = null) {
    class Data(var locationList: List<LocationStock>? = null)

    class LocationStock(
        var salePageId: Int = 0,
        var locationId: Int = 0,
        var locationName: String? = null,
        var distance: Double = 0.0,
        var qty: Int = 0,
    )

    enum class ReturnCode {
        Success, Busy, Unknown;

        companion object {
            /**
             * Matches a constant name ignoring case, so "busy" gives Busy, while null or "timeout"
             * gives Unknown.
             */
            @JvmStatic
            fun from(code: String?): ReturnCode = values().firstOrNull { it.name.equals(code, true) } ?: Unknown
        }
    }
}
