/*
 * Each load or choice launches a coroutine in viewModelScope, so its work stops when the view
 * model is cleared, and the result is published by setting one of the LiveData fields the screen
 * observes. Search, nearby and area lookups all write to retailStores, while the plain
 * delivery-method list writes to deliveryStores. Failures inside launchSafely become an errorEvent
 * carrying the exception message. A rejected location choice posts the return code's name the same
 * way. The address book calls hand the view model and isDebug to separate coroutine helpers.
 */
package app.retailstore.delivery

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.delivery.DeliveryType
import app.log.ErrorLogger
import app.retailstore.AddressBookItem
import app.retailstore.ArrangeableLocationItem
import app.retailstore.CityAreaGroup
import app.retailstore.RetailStoreRepo
import app.tracking.TrackingLogger
import app.ui.observers.LiveDataWrapper
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import kotlinx.coroutines.launch

/** The delivery-store screen's state: stores by list, city area, search or nearby, and the address book. */
class RetailStoreDeliveryRepoViewModel(application: Application, val pxPrefs: TrackingLogger) : AndroidViewModel(application) {
    /**
     * All of the loaders below fetch through this one repository.
     */
    val repo = RetailStoreRepo()
    /**
     * True only for a debuggable build; it gates error logging in launchSafely and is passed to
     * the coroutine helpers.
     */
    val isDebug = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    val addressBooks = MutableLiveData<List<AddressBookItem>>()
    val deliveryStores = MutableLiveData<List<ArrangeableLocationItem>>()
    val retailStores = MutableLiveData<List<RetailStoreWrapper>>()
    val cityAreas = MutableLiveData<List<CityAreaGroup>>()
    /**
     * The row the screen should mark as chosen; loadRetailStores writes it after each successful
     * load.
     */
    val selectedPosition = MutableLiveData<Int>()
    val errorEvent = LiveDataWrapper<CmsItemViewHolder>()
    val removeAddressBookSuccessEvent = LiveDataWrapper<RemoveAddressBookSuccess>()
    val switchStoreEvent = LiveDataWrapper<Unit>()

    /**
     * Runs GetAddressBooksCoroutine directly in viewModelScope; it is not wrapped by launchSafely,
     * so this method does not turn its failures into errorEvent.
     */
    fun loadAddressBooks() = viewModelScope.launch { GetAddressBooksCoroutine(isDebug, this@RetailStoreDeliveryRepoViewModel) }

    fun removeAddressBook(id: Long) = viewModelScope.launch { RemoveAddressBookCoroutine(isDebug, this@RetailStoreDeliveryRepoViewModel, id) }

    /** The stores that take [deliveryMethodCode], or those matching [keyword]; [position] is the row to show chosen. */
    fun loadRetailStores(deliveryMethodCode: String, keyword: String? = null, position: Int = -1) = launchSafely {
        // A null or empty keyword means no search, and the delivery-method list fills
        // deliveryStores; any other keyword replaces retailStores with search results, leaving
        // deliveryStores as it was.
        if (keyword.isNullOrEmpty()) {
            deliveryStores.value = repo.getDeliveryStoreList(deliveryMethodCode)
        } else {
            retailStores.value = repo.fetchRetailStoreListBySearch(keyword)
        }
        // Written after either branch, but only when the fetch did not throw, because an exception
        // jumps to launchSafely's catch; the default -1 is passed on unchanged.
        selectedPosition.value = position
    }

    /**
     * Nearby, search and area results share retailStores, so whichever load finishes last decides
     * what the screen shows.
     */
    fun loadNearbyStores(lat: Double?, lng: Double?) = launchSafely { retailStores.value = repo.fetchRetailStoreList(lat, lng, true) }

    fun loadCityAreas() = launchSafely { cityAreas.value = repo.fetchCityAreaList(true) }

    fun loadStoresByArea(areaId: Int) = launchSafely { retailStores.value = repo.fetchRetailStoreByArea(areaId, true) }

    /** Makes a store (or, off a store, a saved address) the delivery location, then reloads the delivery stores. */
    fun chooseLocation(locationId: Long, isRetailLocation: Boolean, position: Int) = launchSafely {
        // The delivery code is an enum name: RetailStoreDelivery for a retail location,
        // HomeDelivery otherwise. The same string goes to the repository and, on success, to the
        // prefs.
        val code = (if (isRetailLocation) DeliveryType.RetailStoreDelivery else DeliveryType.HomeDelivery).name
        // Only returnCode, storeId and storeName of the result are read afterwards.
        val result = repo.arrangeAvailableLocation(code, null, locationId, isRetailLocation)
        // Success and SuccessWithStoreChanged both count as accepted. Any other code, Unknown
        // included, posts its name as an error and leaves the prefs untouched.
        when (result.returnCode) {
            AvailableLocationReturnCode.Success, AvailableLocationReturnCode.SuccessWithStoreChanged -> {
                pxPrefs.setDeliveryType(code)
                // storeId is locationId converted to Int, so a null location keeps the old stored
                // id, while the name is still overwritten, with an empty string when absent.
                result.storeId?.let { pxPrefs.setStoreId(it) }
                pxPrefs.setStoreName(result.storeName.orEmpty())
                // The switch always receives RetailStoreDelivery as its type, whatever code was,
                // together with the chosen position.
                SwitchDeliveryStoreCoroutine(isDebug, this, DeliveryType.RetailStoreDelivery.name, position)
            }
            else -> errorEvent.postValue(CmsItemViewHolder(result.returnCode.name))
        }
    }

    /**
     * Runs block in viewModelScope and catches any Throwable. It logs only in debug builds and
     * posts the message, or an empty string when it is null, as an error.
     */
    private fun launchSafely(block: suspend () -> Unit) = viewModelScope.launch {
        try {
            block()
        } catch (e: Throwable) {
            if (isDebug) ErrorLogger.log(e)
            errorEvent.postValue(CmsItemViewHolder(e.message.orEmpty()))
        }
    }
}
