package com.torlanix.data.model.px

import com.torlanix.data.model.shoppingcart.v4.LocationList

/** The check whether a store or an address can take a delivery method, with the location it settled on. */
class ArrangeAvailableLocationResponse(var returnCode: String? = null, var locationInfo: LocationInfo? = null) {
    class LocationInfo(
        var locationId: Long? = null,
        var locationName: String? = null,
        var locationOuterCode: String? = null,
        var isEnableRetailStore: Boolean? = null,
        var addressComponents: AddressComponents? = null,
    )

    class AddressComponents(var fullAddress: String? = null)
}

/** The member's saved delivery addresses. */
class MemberLocationListResponse(var memberLocationList: List<MemberLocation>? = null) {
    class MemberLocation(var id: Long = 0, var fullAddress: String? = null, var tag: String? = null, var note: String? = null)
}

/** The stores that can take a delivery method, nearest first. */
class ArrangeableLocationListResponse(var data: List<ArrangeableLocation>? = null) {
    class ArrangeableLocation(var locationId: Long = 0, var locationName: String? = null, var distance: Double = 0.0)
}

class RemoveMemberLocationResponse(var returnCode: String? = null, var message: String? = null)

/** Cities with their areas. */
class CityAreaListResponse(var cityAreaListData: CityAreaListData? = null) {
    class CityAreaListData(var lists: List<CityAreaData>? = null)

    class CityAreaData(var title: String? = null, var cityAreaDataAreaLists: List<CityAreaDataArea>? = null)

    class CityAreaDataArea(var id: Int = 0, var title: String? = null)
}

/** A page of retail stores. */
class RetailStoreListResponse(var datum: Datum? = null) {
    class Datum(var lists: List<LocationList>? = null)
}

/** Retail stores found by a keyword. */
class RetailStoreSearchResponse(var data: Data? = null) {
    class Data(var locationList: List<LocationList>? = null)
}
