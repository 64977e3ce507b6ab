package com.torlanix.data.model.shoppingcart.v4

/** A retail store: where it is and when it opens. */
class LocationList(
    var id: Int = 0,
    var name: String? = null,
    var cityName: String? = null,
    var address: String? = null,
    var latitude: String = "",
    var longitude: String = "",
    var normalTime: String? = null,
    var weekendTime: String? = null,
    var isEnableRetailStore: Boolean = false,
)
