package app.pelsato.location

import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.pelsato.newlocation.LocationListHeaderType

/** One state of the store list: loading, loaded with [locations] for [mode], or failed. */
class SidebarItemFactory(
    val isLoading: Boolean,
    val locations: List<LocationListDataList>?,
    val isLoaded: Boolean,
    val isFailed: Boolean,
    val mode: LocationListHeaderType?,
)
