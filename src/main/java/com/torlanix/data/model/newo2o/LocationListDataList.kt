package com.torlanix.data.model.newo2o

/** One shop location. type is set by the app's lists (0 a location, 1 the "more" marker). */
class LocationListDataList(
    var locationId: Int = 0,
    var name: String? = null,
    var address: String? = null,
    var tel: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var domestic: Int = 0,
    var type: Int = 0,
    var cityName: String? = null,
    var areaName: String? = null,
)
