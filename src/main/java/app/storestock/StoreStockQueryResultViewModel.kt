/*
 * Loads a store stock description and a stock list concurrently and exposes them, with loading and
 * failure flags, as Compose state. fetchStoreStockResult launches in viewModelScope, queues both
 * calls on an AsyncCollector and then awaits their results. A failed Result sets hasFailed, a
 * thrown error is logged only when showError is true, and loading is cleared either way. Whether
 * cityId is given, and then the value of areaId, chooses which stock query runs.
 */
package app.storestock

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.getOverseaStoreStock
import app.api.StoreStockByAreaContinuation
import app.api.StoreStockByCityContinuation
import app.api.StoreStockDescriptionContinuation
import app.coroutine.AsyncCollector
import app.log.ErrorLogger
import com.torlanix.data.model.storestock.StoreStockItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreStockQueryResultViewModel(
    private val repo: StoreStockConfig,
) : ViewModel() {

    /**
     * Starts empty and is replaced only by the stock list call; the public State is a read-only
     * view of it.
     */
    private val stockListState = mutableStateOf(emptyList<StoreStockItemData>())
    val stockList: State<List<StoreStockItemData>> = stockListState

    private val descriptionState = mutableStateOf("")
    val description: State<String> = descriptionState

    /**
     * Starts true so the first fetch shows as loading; only the finally block changes it, and
     * nothing sets it back to true.
     */
    private val loadingState = mutableStateOf(true)
    val isLoading: State<Boolean> = loadingState

    private val failedState = mutableStateOf(false)
    val hasFailed: State<Boolean> = failedState

    fun fetchStoreStockResult(
        showError: Boolean,
        torlaNixDate: Long,
        areaId: Int,
        cityId: Int?,
    ) = viewModelScope
        .launch {
            try {
                processesWithFail(fetchStockList(torlaNixDate = torlaNixDate, areaId = areaId, cityId = cityId))
            } catch (throwable: Throwable) {
                // When showError is false the error is dropped, and either way the coroutine ends
                // normally.
                if (showError) ErrorLogger.log(throwable)
            } finally {
                loadingState.value = false
            }
        }

    private fun CoroutineScope.fetchStockList(
        torlaNixDate: Long,
        areaId: Int,
        cityId: Int?,
    ): List<Deferred<Result<Unit>>> {
        // Both pushCall blocks are queued on this collector, and its deferred results are returned
        // for the caller to await.
        val result = AsyncCollector<Unit>(Dispatchers.IO, CoroutineStart.DEFAULT, false, this, null)
            .apply {
                pushCall {
                    val contentResult = withContext(
                        Dispatchers.IO,
                        { StoreStockDescriptionContinuation(repo.pageSize) },
                    )

                    // A null data or content gives an empty description.
                    descriptionState.value = contentResult.data?.content.orEmpty()
                }
                pushCall {
                    // A given cityId wins over areaId, so areaId -99 with cityId 5 still runs the
                    // city query.
                    val stockListResult = when {
                        cityId != null -> withContext(
                            Dispatchers.IO,
                            { StoreStockByCityContinuation(cityId, torlaNixDate, repo.pageSize) },
                        )

                        // area id -99 has its own query
                        areaId == -99 -> withContext(
                            Dispatchers.IO,
                            { getOverseaStoreStock(torlaNixDate.toInt(), repo.pageSize.toLong()) },
                        )

                        else -> withContext(
                            Dispatchers.IO,
                            { StoreStockByAreaContinuation(areaId, torlaNixDate, repo.pageSize) },
                        )
                    }

                    stockListState.value = stockListResult.data?.stockList.orEmpty()
                }
            }
        return result.deferredList
    }

    private suspend fun processesWithFail(processes: Collection<Deferred<Result<Unit>>>) {
        // Waits for every call; the first failed Result sets hasFailed and returns, leaving later
        // results unchecked.
        processes.awaitAll().map {
            if (it.isFailure) {
                failedState.value = true
                return
            } else it
        }
    }
}
