package app.retailstore

import com.torlanix.data.model.px.AvailableLocationReturnCode

/** The location a delivery check settled on; the popup reads it as the store it switched to. */
data class AvailableLocationResult(
    val availableLocationReturnCode: AvailableLocationReturnCode = AvailableLocationReturnCode.Unknown,
    val locationId: Long? = null,
    val locationName: String? = null,
    val locationOuterCode: String? = null,
    val isEnabledRetailStore: Boolean = false,
    val address: String? = null,
) {
    val returnCode get() = availableLocationReturnCode
    val storeId: Int? = locationId?.toInt()
    val storeName get() = locationName
    val count: Int get() = if (locationId == null) 0 else 1
}
