/*
 * Wraps the shop's remote location and store endpoints and turns each response body into app-level
 * result types, with most requests scoped by AppConfig.shopInfo.shopId. Each method makes one
 * suspend call and maps its body; the methods share no state and need no call order. Where a body
 * or a nested list is missing, the list methods return an empty list and the result methods return
 * a default result, except the stock lookup, which returns null.
 */
package app.retailstore

import app.api.ApiServiceHolder
import app.cms.AppConfig
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * Holds no fields, so any instance behaves the same and can be created freely.
 */
class RetailStoreRepo {

    /**
     * 實體門市+歷史地址 檢查是否可配送
     */
    suspend fun arrangeAvailableLocation(
        deliveryMethodCode: String?,
        cvsType: Int?,
        locationId: Long?,
        isRetailLocation: Boolean
    ): AvailableLocationResult {
        // A null deliveryMethodCode is sent as an empty string. A missing body returns a
        // default-constructed AvailableLocationResult before any mapping takes place.
        val result = ApiServiceHolder.webApiService.arrangeAvailableLocation(
            deliveryMethodCode ?: "",
            AppConfig.shopInfo.shopId,
            cvsType,
            locationId,
            isRetailLocation
        ).body() ?: return AvailableLocationResult()

        // The return code is always run through AvailableLocationReturnCode.from. If locationInfo
        // is null, every location field becomes null and isEnabledRetailStore becomes false.
        return AvailableLocationResult(
            availableLocationReturnCode = AvailableLocationReturnCode.from(result.returnCode),
            locationId = result.locationInfo?.locationId,
            locationName = result.locationInfo?.locationName,
            locationOuterCode = result.locationInfo?.locationOuterCode,
            isEnabledRetailStore = result.locationInfo?.isEnableRetailStore
                ?: false,
            address = result.locationInfo?.addressComponents?.fullAddress
        )
    }

    /**
     * 地址簿
     */
    suspend fun fetchAddressBooks(): List<AddressBookItem> {
        val fetchResult =
            ApiServiceHolder.webApiService.getMemberLocationList(
                AppConfig.shopInfo.shopId,
                false
            )?.body()

        // Null address, tag or note becomes an empty string, so each AddressBookItem carries
        // non-null text even when the server omits a field.
        val locations = fetchResult?.memberLocationList?.map {
            AddressBookItem(
                locationId = it.id,
                address = it.fullAddress ?: "",
                tag = it.tag ?: "",
                note = it.note ?: ""
            )
        }?.toMutableList()
        // A null body or null memberLocationList gives an empty mutable list instead of null.
        return locations ?: mutableListOf()
    }

    /**
     * 縣市區
     */
    suspend fun fetchCityAreaList(isRetailStore: Boolean?): List<CityAreaGroup> {
        val result = mutableListOf<CityAreaGroup>()
        // Groups are added in server order. A group whose area list is null is still added, with
        // an empty cityAreaList.
        ApiServiceHolder.webCdnService.getCityAreaList(AppConfig.shopInfo.shopId, isRetailStore)
            ?.body()?.cityAreaListData?.lists?.forEach { group ->
                val areaList = ArrayList<CityAreaItem>()
                group?.cityAreaDataAreaLists?.forEach {
                    areaList.add(
                        CityAreaItem(
                            it.id,
                            it.title,
                            false
                        )
                    )
                }
                result.add(
                    CityAreaGroup(
                        title = group.title,
                        cityAreaList = areaList
                    )
                )
            }
        // If the body or any nested list on the way down is null, the forEach never runs and the
        // list comes back empty.
        return result
    }

    /**
     * 指定區域門市列表
     */
    suspend fun fetchRetailStoreByArea(areaId: Int, isRetailStore: Boolean?): List<RetailStoreWrapper> {
        val fetchResult = ApiServiceHolder.webCdnService.getLocationListByArea(
            AppConfig.shopInfo.shopId,
            areaId,
            0,
            100,
            isRetailStore
        )?.body()

        val retailStores = fetchResult?.datum?.lists?.map {
            RetailStoreWrapper(
                it.id,
                it.latitude.toDoubleOrNull() ?: 25.0866976,
                it.longitude.toDoubleOrNull() ?: 121.5628199,
                it.name,
                it.cityName,
                it.address,
                it.normalTime,
                it.normalTime,
                it.weekendTime,
                false,
                it.isEnableRetailStore,
                false
            )
        }
        // A null body or list gives an empty list. Callers never receive null from this method.
        return retailStores ?: mutableListOf()
    }

    /**
     * 取得指定範圍內的 Retail Store Item
     */
    suspend fun fetchRetailStoreList(
        lat: Double?, lng: Double?,
        isRetailStore: Boolean?
    ):
            List<RetailStoreWrapper> {
        // lat and lng are forwarded unchanged, nulls included. The mapping below matches
        // fetchRetailStoreByArea.
        val fetchResult = ApiServiceHolder.webCdnService.getLocationList(
            AppConfig.shopInfo.shopId,
            lat,
            lng,
            isRetailStore
        )?.body()

        val retailStores = fetchResult?.datum?.lists?.map {
            RetailStoreWrapper(
                it.id,
                it.latitude.toDoubleOrNull() ?: 25.0866976,
                it.longitude.toDoubleOrNull() ?: 121.5628199,
                it.name,
                it.cityName,
                it.address,
                it.normalTime,
                it.normalTime,
                it.weekendTime,
                false,
                it.isEnableRetailStore,
                false
            )
        }
        return retailStores ?: mutableListOf()
    }

    /**
     * 透過門市搜尋門市
     */
    suspend fun fetchRetailStoreListBySearch(keyword: String): List<RetailStoreWrapper> {
        // Unlike the area and nearby lookups, the last argument is fixed at true rather than taken
        // from a parameter. The stores are read from data.locationList, not datum.lists.
        val fetchResult = ApiServiceHolder.webCdnService.getLocationListBySearch(
            AppConfig.shopInfo.shopId,
            keyword,
            0,
            100,
            true
        )?.body()

        val retailStores = fetchResult?.data?.locationList?.map {
            RetailStoreWrapper(
                it.id,
                it.latitude.toDoubleOrNull() ?: 25.0866976,
                it.longitude.toDoubleOrNull() ?: 121.5628199,
                it.name,
                it.cityName,
                it.address,
                it.normalTime,
                it.normalTime,
                it.weekendTime,
                false,
                it.isEnableRetailStore,
                false
            )
        }
        return retailStores ?: mutableListOf()
    }

    /**
     * 配送門市
     */
    suspend fun getDeliveryStoreList(deliveryMethodCode: String): List<ArrangeableLocationItem> {
        // This is the only request here that sends no shop id. body() is called without a safe
        // call, so the service must return a non-null response.
        return ApiServiceHolder.webApiService.getArrangeableLocationList(deliveryMethodCode)
            .body()?.data?.map {
                ArrangeableLocationItem(
                    locationId = it.locationId,
                    locationName = it.locationName,
                    distance = it.distance
                )
            }?.toMutableList() ?: mutableListOf()
    }

    /**
     * Returns null when the body is missing. A missing locationList still yields a result, with
     * the mapped return code and an empty stockList.
     */
    suspend fun getNearByRetailStoreStocks(salePageId: Int): NearbyRetailStoreStocksResult? {
        return ApiServiceHolder.webApiService.getNearByRetailStoreStocks(
            AppConfig.shopInfo.shopId,
            salePageId
        )
            .body()?.let {
                NearbyRetailStoreStocksResult(
                    returnCode = NearbyRetailStoreStocks.ReturnCode.from(it.returnCode),
                    stockList = it.data?.locationList?.map { stock ->
                        NearbyRetailStoreStocksResult.LocationStockItem(
                            salePageId = stock.salePageId,
                            locationId = stock.locationId,
                            locationName = stock.locationName,
                            distance = stock.distance,
                            qty = stock.qty
                        )
                    } ?: emptyList()
                )
            }
    }

    /**
     * 移除歷史地址
     */
    suspend fun removeAddressBook(locationId: Long): AddressBookRemoveResult {
        return ApiServiceHolder.webApiService.removeMemberLocation(
            AppConfig.shopInfo.shopId,
            locationId
        )?.body()?.let {
            // Null returnCode or message becomes an empty string. A null response or body falls
            // through to a default-constructed AddressBookRemoveResult.
            AddressBookRemoveResult(
                returnCode = it.returnCode ?: "",
                message = it.message ?: ""
            )
        } ?: AddressBookRemoveResult()
    }
}
