/*
 * Location detail reply; data starts as an empty list, not null.
 */
package com.torlanix.data.model.newo2o

class LocationDetailListResponse(
    var returnCode: String? = null,
    var message: String? = null,
    var data: List<LocationListDataList> = emptyList(),
)
