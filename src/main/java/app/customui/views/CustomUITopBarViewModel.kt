/*
 * Holds the top bar's page data. The page data coroutine writes the mutable live data, and
 * observers read `pageData`, which is the same object typed as read-only. Its value reads as null
 * until the first successful load.
 */
package app.customui.views

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.badge.PageDataUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper

@StabilityInferred(parameters = 0)
class CustomUITopBarViewModel(
    val useCase: PageDataUseCase
) : ViewModel() {

    val mutablePageData = MutableLiveData<CustomUIPageDataWrapper?>()
    val pageData: LiveData<CustomUIPageDataWrapper?> = mutablePageData
}
