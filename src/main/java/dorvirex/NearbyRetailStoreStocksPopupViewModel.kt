/*
 * Loads a seller's stock at nearby stores and switches the chosen retail store, reporting each
 * outcome through its own LiveData wrapper. Each public call launches a coroutine in
 * viewModelScope. That coroutine turns the loading indicator on, calls RetailStoreRepo, posts a
 * result or event, and turns the indicator off in finally. Failures and exceptions both end in
 * errorLiveData, and exceptions are logged only when reportErrors is set. switchStore also sends
 * the new store's details to the tracking logger before it checks the return code.
 */
package dorvirex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delivery.DeliveryType
import app.log.ErrorLogger
import app.retailstore.AvailableLocationResult
import app.retailstore.RetailStoreRepo
import app.tracking.TrackingLogger
import app.ui.events.LiveDataEvents
import app.ui.observers.LiveDataWrapper
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.data.model.px.NearbyRetailStoreStocks
import kotlinx.coroutines.launch

internal class NearbyRetailStoreStocksPopupViewModel(
    val repo: RetailStoreRepo = RetailStoreRepo()
) : ViewModel() {

    /**
     * Each wrapper is created lazily on first access, whether that access is an observer or a
     * post.
     */
    val loadingLiveData by lazy { LiveDataWrapper<ShowLoading>() }
    val listLiveData by lazy { LiveDataWrapper<ShowList>() }
    val emptyListLiveData by lazy { LiveDataWrapper<ShowEmptyList>() }
    val noStockLiveData by lazy { LiveDataWrapper<NoStockEvent>() }
    val switchStoreLiveData by lazy { LiveDataWrapper<SwitchStoreFinished>() }
    val errorLiveData by lazy { LiveDataWrapper<ErrorEvent>() }
    val storeLiveData by lazy { LiveDataWrapper<StoreEvent>() }

    fun fetchNearbyStoreStocks(reportErrors: Boolean, sellerId: Int, selectedStoreId: Int) {
        viewModelScope.launch {
            try {
                loadingLiveData.postValue(ShowLoading(true))

                val nearbyRetailStoreCodesResult =
                    repo.getNearByRetailStoreStocks(sellerId)

                // A null result counts as a failure, so it posts an error event and no list.
                if (nearbyRetailStoreCodesResult != null) {
                    when (nearbyRetailStoreCodesResult.returnCode) {
                        // Busy posts an empty-list state with isBusy true, and it skips the
                        // no-stock check below.
                        NearbyRetailStoreStocks.ReturnCode.Busy -> {
                            emptyListLiveData.postValue(ShowEmptyList(true))
                        }
                        else -> {
                            if (nearbyRetailStoreCodesResult.items.isEmpty()) {
                                emptyListLiveData.postValue(ShowEmptyList(false))
                            } else {
                                // The items are copied before sorting. The sort is stable, so
                                // stores with stock move ahead and the repo order is kept within
                                // each group.
                                val items = nearbyRetailStoreCodesResult.items.toMutableList()
                                if (items.size > 1) {
                                    items.sortWith(StockAvailabilityComparator())
                                }

                                listLiveData.postValue(
                                    ShowList(items.toList())
                                )
                            }

                            // The selected store is not among the returned stores
                            if (!nearbyRetailStoreCodesResult.items.any { it.storeId == selectedStoreId }) {
                                // An empty item list also reaches this check, so it posts both
                                // ShowEmptyList(false) and a no-stock event.
                                LiveDataEvents.postEvent(noStockLiveData)
                            }
                        }
                    }
                } else {
                    LiveDataEvents.postEvent(errorLiveData)
                }
            } catch (e: Throwable) {
                // Any throwable raised inside the try, from the repo or from a post, ends here and
                // is reported as an error event.
                if (reportErrors) {
                    ErrorLogger.logException(e)
                }
                LiveDataEvents.postEvent(errorLiveData)
            } finally {
                // The loading indicator is turned off after success, after failure and after an
                // exception.
                loadingLiveData.postValue(ShowLoading(false))
            }
        }
    }

    fun switchStore(
        reportErrors: Boolean,
        storeCode: String,
        storeId: Int,
        tracking: TrackingLogger,
        salePageId: Int
    ) {
        viewModelScope.launch {
            try {
                loadingLiveData.postValue(ShowLoading(true))

                val availableLocationResult =
                    repo.arrangeAvailableLocation(storeCode, storeId, null, true)

                // Tracking runs before the return code is checked, so a failed result that still
                // carries a store id is logged too.
                logSwitchStore(storeCode, availableLocationResult, tracking)

                // Success and SuccessWithStoreChanged both count as finished. Codes not listed
                // here post nothing, so only the loading indicator is turned off.
                when (availableLocationResult.returnCode) {
                    AvailableLocationReturnCode.Success,
                    AvailableLocationReturnCode.SuccessWithStoreChanged -> {
                        switchStoreLiveData.postValue(SwitchStoreFinished(salePageId))
                    }
                    AvailableLocationReturnCode.NoDeliveryStore,
                    AvailableLocationReturnCode.Failed,
                    AvailableLocationReturnCode.Unknown -> {
                        LiveDataEvents.postEvent(errorLiveData)
                    }
                    else -> Unit
                }
            } catch (e: Throwable) {
                if (reportErrors) {
                    ErrorLogger.logException(e)
                }
                LiveDataEvents.postEvent(errorLiveData)
            } finally {
                loadingLiveData.postValue(ShowLoading(false))
            }
        }
    }

    private fun logSwitchStore(
        storeCode: String,
        result: AvailableLocationResult,
        tracking: TrackingLogger
    ) {
        // A null or zero storeId means there is no store to record, so no tracking fields are set.
        if (result.storeId == null || result.storeId == 0) {
            return
        }

        // storeCode fills both the store code and the selected store code, and a missing store
        // name becomes an empty string.
        tracking.setDeliveryType(DeliveryType.RetailStoreDelivery.name)
        tracking.setStoreCode(storeCode)
        tracking.setSelectedStoreCode(storeCode)
        tracking.setStoreId(result.storeId)
        tracking.setStoreName(result.storeName.orEmpty())
        tracking.setCount(result.count)
        tracking.setIsDefault(false)
    }
}
