/*
 * Holds the coupon list screen's state as Compose State values fed by a repository, with each
 * operation run as a coroutine in viewModelScope. initialFetch drives the sequence. It reloads
 * when the feature flag differs from the stored one, loading the filter setting and its filter
 * items and then the coupon list. Last, it handles any pending coupon id kept in the task store
 * and then clears it. collectCoupon and fetchCouponList each raise the loading flag and return
 * their Job so callers can join them. They lower the flag in finally, and errors are logged
 * through ErrorLogger rather than rethrown.
 */
package coupon.list2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponFilterType
import flags.ComposeFeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log.ErrorLogger
import model.CollectResult
import model.CouponFetchParams
import model.CouponFilterItem
import model.CouponListItem
import model.channelFilterItems
import model.couponFilterItems
import model.customFilterItems
import model.sortFilterItems
import uistate.CouponListUiState

/**
 * Each mutable state is exposed only through a read-only State getter, so only this class writes
 * it.
 */
class CouponListViewModel(
    private val repository: CouponRepository
) : ViewModel() {

    /**
     * Becomes true only after a full filter-and-list load in initialFetch. It is public and
     * writable, so setting it to false makes the next initialFetch reload.
     */
    var initialized: Boolean = false

    private val loadingState = mutableStateOf(false)
    val loading: State<Boolean> get() = loadingState

    private val featureEnabledState = mutableStateOf(false)
    val featureEnabled: State<Boolean> get() = featureEnabledState

    private val couponItemsState = mutableStateOf(listOf<CouponListItem>())
    val couponItems: State<List<CouponListItem>> get() = couponItemsState

    private val filterItemsState = mutableStateOf(listOf<CouponFilterItem>())
    val filterItems: State<List<CouponFilterItem>> get() = filterItemsState

    private val filterEnabledState = mutableStateOf(false)
    val filterEnabled: State<Boolean> get() = filterEnabledState

    private val uiStateHolder = mutableStateOf<CouponListUiState>(CouponListUiState.Loading)
    val uiState: State<CouponListUiState> get() = uiStateHolder

    /**
     * Supplies the request for fetchCouponList and the preselected values for the filter item
     * builders; only this class can assign it.
     */
    var fetchParams: CouponFetchParams = CouponFetchParams.DEFAULT
        private set

    /**
     * Replaced by the fetched setting on every reload that returns one, even when filtering is
     * disabled.
     */
    var filterSetting: CouponFilterSetting = CouponFilterSetting.empty
        private set

    fun collectCoupon(couponId: Long): Job {
        // Set before launching, so loading is already true when the Job is returned.
        loadingState.value = true
        return viewModelScope.launch {
            try {
                repository.collectCoupon(couponId).let {
                    // Only a CollectError rewrites the list; any other result leaves the items
                    // unchanged.
                    if (it.collectResult is CollectResult.CollectError) {
                        // map keeps order and size; every item whose couponId matches gets the
                        // returned validity window and status, including duplicates.
                        couponItemsState.value = couponItems.value.map { item ->
                            if (item.stubInfo.couponId == couponId) {
                                item.copy(
                                    stubInfo = repository.infoFactory.updatedStubInfo(
                                        item.stubInfo,
                                        it.validFrom,
                                        it.validTo,
                                        it.status
                                    )
                                )
                            } else {
                                item
                            }
                        }
                    }
                    // Both outcomes become Success; the CollectResult inside tells them apart.
                    uiStateHolder.value = CouponListUiState.Success(it.collectResult)
                }
            } catch (throwable: Throwable) {
                // A thrown failure is logged and reaches the UI as a CollectError with an empty
                // string.
                ErrorLogger.log(throwable)
                uiStateHolder.value = CouponListUiState.Success(
                    CollectResult.CollectError("")
                )
            } finally {
                // Runs on success, failure and cancellation alike.
                loadingState.value = false
            }
        }
    }

    fun fetchCouponList(): Job {
        loadingState.value = true
        return viewModelScope.launch {
            try {
                // Replaces the whole list with one item per fetched entry; on failure the previous
                // list stays.
                repository.fetchCouponList(fetchParams).let { list ->
                    couponItemsState.value = list.map {
                        CouponListItem(
                            info = repository.infoFactory.info(it.couponId),
                            stubInfo = repository.infoFactory.stubInfo(
                                it.couponId,
                                it.validTo,
                                it.validFrom
                            )
                        )
                    }
                }
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
            } finally {
                loadingState.value = false
            }
        }
    }

    fun initialFetch() {
        viewModelScope.launch {
            try {
                // Load everything again when the flag changed since the last fetch.
                if (featureEnabled.value != ComposeFeatureFlags.isEnabled()) {
                    // Clearing initialized forces the reload below, and storing the new flag value
                    // means the next call compares against it.
                    initialized = false
                    featureEnabledState.value = ComposeFeatureFlags.isEnabled()
                }
                // The filter load is joined before the list fetch so filter items exist first.
                // Both catch their own errors, so initialized becomes true even if either failed.
                if (!initialized) {
                    viewModelScope.launch {
                        try {
                            // A null setting leaves filterEnabled, filterItems and filterSetting
                            // as they were.
                            repository.fetchFilterSetting()?.let {
                                filterEnabledState.value = it.isFilterEnabled ?: false

                                // When filtering is disabled the previous filterItems value is
                                // kept, not cleared.
                                if (filterEnabledState.value) {
                                    // pageFilterType picks the builder, and each builder receives
                                    // the current fetchParams selection so matching items start
                                    // selected.
                                    filterItemsState.value = when (it.pageFilterType) {
                                        CouponFilterType.Coupon -> couponFilterItems(
                                            it,
                                            fetchParams.couponType,
                                            fetchParams.couponId
                                        ).items

                                        CouponFilterType.Channel -> channelFilterItems(
                                            it,
                                            fetchParams.channel
                                        ).items

                                        // Custom items appear only when customFilterEnabled is
                                        // exactly true; null or false gives an empty list.
                                        CouponFilterType.Custom -> if (it.customFilterEnabled == true) {
                                            customFilterItems(
                                                it,
                                                fetchParams.custom
                                            ).items
                                        } else {
                                            emptyList()
                                        }

                                        CouponFilterType.Sort -> sortFilterItems(
                                            it,
                                            fetchParams.sort
                                        ).items

                                        else -> emptyList()
                                    }
                                }

                                filterSetting = it
                            }
                        } catch (throwable: Throwable) {
                            ErrorLogger.log(throwable)
                        }
                    }.join()

                    fetchCouponList().join()

                    initialized = true
                }

                // A pending id of 0 means none is stored. A nonzero id is acted on only while the
                // flag is on, yet it is reset to 0 in every path that reaches the end, unless a
                // step throws first.
                repository.taskStore.pendingCollectCoupon.let {
                    if (it != 0L && ComposeFeatureFlags.isEnabled()) {
                        // A null coupon skips collection, though the pending id is still cleared.
                        repository.getCoupon(it)?.let { coupon ->
                            if (coupon.actType == CouponActType.FirstDownload &&
                                repository.autoDrawStore.prefs.getBoolean(
                                    "com.cytero.is.firstdownload.can.auto.draw",
                                    false
                                )
                            ) {
                                // For a FirstDownload coupon whose stored boolean is true, the
                                // auto-draw flag is set false instead of collecting; any other
                                // coupon is collected and awaited.
                                repository.autoDrawStore.canAutoDraw(false)
                            } else {
                                collectCoupon(it).join()
                            }
                        }
                    }
                    repository.taskStore.pendingCollectCoupon = 0L
                }
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
            } finally {
                // initialFetch never raises loading itself; this clears it once the whole sequence
                // ends, whether or not it threw.
                loadingState.value = false
            }
        }
    }
}
