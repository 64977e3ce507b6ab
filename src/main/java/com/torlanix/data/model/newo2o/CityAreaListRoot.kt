/*
 * Holds a reply of cities, each with nested areas, where every field has a default and may stay
 * absent.
 */
package com.torlanix.data.model.newo2o

class CityAreaListRoot(
    var returnCode: String? = null,
    var message: String? = null,
    var cityList: List<City>? = null,
) {
    class City(var cityId: Int = 0, var name: String? = null, var areaList: List<Area>? = null)

    class Area(var areaId: Int = 0, var name: String? = null)
}
