package com.torlanix.data.model.salepage

/** A sale page's live state: sold out, not started yet, and its favourite count. */
class SalePageRealTimeData(
    var isSoldOut: Boolean = false,
    var isNotStarted: Boolean = false,
    var favoriteCount: Int = 0,
) {
    companion object {
        @JvmField
        val EMPTY = SalePageRealTimeData()
    }
}
