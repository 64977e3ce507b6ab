/*
 * Fetches the shop's sidebar on the view model's scope and stores the last reply with data in
 * data. It then maps that reply into entries through SidebarFlowMapper, which receives this view
 * model along with the language and currency flags. Any failure in the request or the mapping is
 * logged and leaves entries as they were.
 */
package navigation.sidebar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cms.AppConfig
import app.log.ErrorLogger
import app.api.ApiServiceHolder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import navigation.data.SidebarData
import navigation.sidebar.entry.SidebarEntry

/** The sidebar's entries, built from the shop's sidebar data; the promotions it names are kept for the promotion entries. */
class MultiLayerNavigationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts empty; setPromotions replaces the whole list rather than merging.
     */
    class PromotionRepo {
        var current: List<String> = emptyList()
        fun setPromotions(list: List<String>) {
            current = list
        }
    }

    val promotionRepo = PromotionRepo()
    val itemsProvider = SidebarItemsProvider(SidebarItemCreator(application))
    val entries = MutableLiveData<List<SidebarEntry>>()
    var data: SidebarData? = null

    /**
     * Returns the categories unchanged, so no section headers are inserted at this step.
     */
    fun buildSectionEntries(allCategories: List<SidebarEntry>): List<SidebarEntry> = allCategories

    fun load(showLanguage: Boolean, showCurrency: Boolean) = viewModelScope.launch {
        val upstream = flow {
            val answer = ApiServiceHolder.webApiService.getSidebar(AppConfig.getShopId())
            // A reply without Data emits nothing, so both data and entries keep their earlier
            // values.
            answer.Data?.let { data = it; emit(it) }
        }
        // catch logs a failure and ends the flow without emitting. Collection runs on
        // viewModelScope's main dispatcher, so assigning entries.value directly is allowed.
        SidebarFlowMapper(upstream, this@MultiLayerNavigationViewModel, showLanguage, showCurrency)
            .catch { ErrorLogger.log(it) }
            .collect { entries.value = it }
    }
}
