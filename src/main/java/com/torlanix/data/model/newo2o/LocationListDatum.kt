/*
 * Locations with a count and sort flag; getLists hands out the mutable list itself.
 */
package com.torlanix.data.model.newo2o

class LocationListDatum(
    var isStoreSort: Boolean = false,
    var locationCount: Int = 0,
    private var lists: MutableList<LocationListDataList> = ArrayList(),
) {
    fun getLists() = lists
}
