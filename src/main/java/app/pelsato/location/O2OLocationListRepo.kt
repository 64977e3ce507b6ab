/*
 * Fetches location lists for one seller through the web API client. The nearby query sorts by
 * distance from the given coordinates unless the server marks the list store-sorted. It then tags
 * every entry as type 0 and appends a type 1 entry when the total count exceeds 100. The oversea,
 * city and area queries return the server lists unchanged.
 */
package app.pelsato.location

import app.api.WebApiClient
import com.torlanix.data.model.newo2o.LocationListDataList
import t2.SelectedLocation
import java.util.Collections

class O2OLocationListRepo(val sellerId: Int) {

    suspend fun getShopLocationList(location: SelectedLocation): List<LocationListDataList> {
        val client = WebApiClient
        val lat = location.latitude
        val long = location.longitude
        val deferredResult = client.getShopLocationList(sellerId, lat, long)
        val data = deferredResult.getDatum()
        val list = data.getLists()
        val comparator = StoreDistanceComparator()
        val lat2 = location.latitude
        val long2 = location.longitude
        // The comparator's coordinate is created if it is missing and then set to the location's
        // latitude and longitude, so distances are measured from there.
        if (comparator.location == null) {
            comparator.location = StoreDistanceComparator.Coordinate()
        }
        val coord = comparator.location!!
        coord.latitude = lat2
        coord.longitude = long2
        // Collections.sort sorts in place, so the returned list object is the reordered one.
        if (!data.isStoreSort) {
            Collections.sort(
                list,
                comparator
            )
        }
        val it = list.iterator()
        while (true) {
            if (!it.hasNext()) {
                break
            }
            // Tagging every fetched entry as 0 leaves the appended marker as the only type 1 item.
            // For example, a count of 150 adds one marker at the end.
            it.next().type = 0
        }
        // A trailing item of type 1 marks that there are more than 100 locations.
        if (data.locationCount > 100) {
            val hasMore = LocationListDataList()
            hasMore.type = 1
            list.add(hasMore)
        }
        return list
    }

    suspend fun getOverseaLocationList(countryId: Int, limit: Int): List<LocationListDataList> {
        val client = WebApiClient
        val deferredResult = client.getOverseaLocationList(sellerId, countryId, limit)
        return deferredResult.getDatum().getLists()
    }

    suspend fun getShopLocationListByCity(cityId: Int, limit: Int, offset: Int): List<LocationListDataList> {
        val client = WebApiClient
        val deferredResult = client.getLocationListByCity(sellerId, cityId, limit, offset)
        return deferredResult.getDatum().getLists()
    }

    suspend fun getShopLocationListByArea(cityId: Int, areaId: Int, limit: Int): List<LocationListDataList> {
        val client = WebApiClient
        // The client takes limit before cityId and areaId here, unlike this method's parameter
        // order.
        val deferredResult = client.getShopLocationListByArea(sellerId, limit, cityId, areaId)
        return deferredResult.getDatum().getLists()
    }
}
