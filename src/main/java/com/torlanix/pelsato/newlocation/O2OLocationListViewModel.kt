/*
 * Loads store pages for the store list and publishes them as a SidebarItemFactory state. update
 * either starts over or appends the next page. It picks a list mode from cityId and areaId and
 * fetches through the repository in viewModelScope. Rows build up in loaded, and the page counter
 * and endReached decide whether another page is fetched. cityId and areaId are read on every call,
 * so they must be set before update.
 */
package com.torlanix.pelsato.newlocation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.log.ErrorLogger
import app.pelsato.location.O2OLocationListRepo
import app.pelsato.location.SidebarItemFactory
import com.torlanix.data.model.newo2o.LocationListDataList
import kotlinx.coroutines.launch
import t2.SelectedLocation

/**
 * The store list's state. [cityId] 0 lists every store by distance from the location, [OVERSEA_CITY_ID] the
 * overseas stores, another city its stores, narrowed to [areaId] when that is not 0.
 */
class O2OLocationListViewModel(private val repo: O2OLocationListRepo) : ViewModel() {
    val state = MutableLiveData<SidebarItemFactory>()
    val location = MutableLiveData<SelectedLocation>()
    var cityId = 0
    var areaId = 0
    private var page = 0
    private var endReached = false
    private var loaded = mutableListOf<LocationListDataList>()

    fun update(loadMore: Boolean, selected: SelectedLocation) {
        // The selected location is published even when the load below is skipped.
        location.value = selected
        if (!loadMore) {
            page = 0
            endReached = false
            loaded = mutableListOf()
        } else if (endReached || cityId == 0) {
            return
        }
        val mode = when {
            cityId == 0 -> LocationListHeaderType.TAIWAN
            cityId == OVERSEA_CITY_ID -> LocationListHeaderType.OVERSEA
            areaId == 0 -> LocationListHeaderType.LOCATION_CITY
            else -> LocationListHeaderType.LOCATION_CITY_AND_AREA
        }
        viewModelScope.launch {
            try {
                val next = when (mode) {
                    LocationListHeaderType.TAIWAN -> repo.getShopLocationList(selected)
                    LocationListHeaderType.OVERSEA -> repo.getOverseaLocationList(page, PAGE_SIZE)
                    LocationListHeaderType.LOCATION_CITY -> repo.getShopLocationListByCity(cityId, page, PAGE_SIZE)
                    LocationListHeaderType.LOCATION_CITY_AND_AREA -> repo.getShopLocationListByArea(cityId, areaId, page)
                }
                // A page shorter than PAGE_SIZE ends paging. A page of 20 rows keeps paging open,
                // and a page of 13 closes it.
                endReached = next.size < PAGE_SIZE
                page++
                loaded.addAll(next)
                // Posts a copy, so observers never hold the list that later pages append to.
                state.value = SidebarItemFactory(true, loaded.toList(), true, false, mode)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // On failure the rows are null, the fourth flag is true, and the rows already
                // loaded stay kept for later appends.
                state.value = SidebarItemFactory(true, null, true, true, mode)
            }
        }
    }

    /**
     * Builds the view model with a repository for the given shop and ignores the requested class.
     */
    class Factory(private val shopId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = O2OLocationListViewModel(O2OLocationListRepo(shopId)) as T
    }

    companion object {
        const val OVERSEA_CITY_ID = -1
        const val PAGE_SIZE = 20
    }
}
