/*
 * Holds the filter groups in liveData, with loading raised before each fetch. Loads are launched
 * in viewModelScope. Toggles replace the list with a mapped copy, while counting and clearing go
 * through the repository.
 */
package productfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import wrapper.FilterWrapper
import kotlin.jvm.internal.Ref

/** The filter groups on screen, loaded and changed through [repository]. */
class FilterViewModel(val repository: FilterRepository?) : ViewModel() {
    val liveData = MutableLiveData<List<FilterWrapper>?>()
    val loading = MutableLiveData<Boolean>()

    fun fetch() {
        loading.value = true
        // Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = FetchSuspendLambda(true, this))
    }

    fun fetchMore(keyword: String) {
        loading.value = true
        viewModelScope.launch(block = FetchMoreSuspendLambda(true, this, keyword))
    }

    fun toggleOption(groupKey: String, optionKey: String) {
        // Each group is mapped through the toggle lambda into a new list. With no groups loaded,
        // the value stays null.
        liveData.value = liveData.value?.map(OptionToggleLambda(groupKey, optionKey))
    }

    /** Ticks or unticks a choice's option; true when it is now ticked. */
    fun toggleChoice(groupKey: String, optionKey: String): Boolean {
        // The lambda writes its result into this ref during the map. The map runs synchronously,
        // so the value is ready once liveData is set.
        val changed = Ref.BooleanRef()
        liveData.value = liveData.value?.map(OptionToggleFlagLambda(groupKey, optionKey, changed))
        return changed.element
    }

    /**
     * Without a repository the count is 0.
     */
    fun selectedCount(): Int = repository?.selectedCount(liveData.value.orEmpty())?.count() ?: 0

    fun clear() {
        // Dropping the repository's stored groups first makes the following fetch load them again
        // instead of returning the cache.
        repository?.clear()
        fetch()
    }
}
