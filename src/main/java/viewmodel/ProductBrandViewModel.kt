/*
 * Loads a brand's info, fills the Compose state the brand screen reads, then fetches its sale
 * pages page by page. load() comes first: until it sets brand, getNextPageData does nothing. A
 * change of tab, sort or filter is followed by reloadSalePageList, which cancels the request in
 * flight and starts again from offset zero. fetchFilterData merges filter groups into the same
 * filter state, whose selected tags go with every page request.
 */
package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import com.torlanix.category.CategorySortMode
import com.torlanix.data.model.salepage.BrandInfo
import com.torlanix.retrofit.ApiResponseUnwrapper
import filtergroup.Filter
import filtergroup.FilterGroup
import filtergroup.FilterGroupData
import filtergroup.FilterState
import filtergroup.FilterTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import productbrand.category.ui.LoadingStatus
import productbrand.category.ui.ProductBrandViewType
import salepage.SalePageInfo
import java.math.BigDecimal

/** A brand's page: its header, tabs, sort, filter (always keeping the brand's own tag) and paged sale pages. */
class ProductBrandViewModel(val brandId: Int, private val brandName: String?, private val shopId: Int = AppConfig.getShopId()) : ViewModel() {
    data class HeaderData(val brandName: String, val logoUrl: String?)

    class SortData(val modes: List<CategorySortMode>)

    inner class FilterHelper {
        /**
         * The filter state starts with this tag as its only selected one, so every page request
         * carries it.
         */
        val brandTag = FilterTag("brand", "brand-$brandId", "")
        val isFilterVisible = mutableStateOf(false)
        /**
         * No groups and a false flag until fetchFilterData fills them in.
         */
        val filterState = mutableStateOf(FilterState(Filter(listOf(brandTag)), FilterGroupData(false, emptyList())))
    }

    val headerData = mutableStateOf(HeaderData("", null))
    val brandContents = mutableStateOf<List<String>>(emptyList())
    val tabs = mutableStateOf<List<String>>(emptyList())
    val selectedTabIndex = mutableStateOf(0)
    val sortMode = mutableStateOf(CategorySortMode.Newest)
    val filterHelper = FilterHelper()
    val salePageList = mutableStateOf<List<SalePageInfo>>(emptyList())
    val totalCount = mutableStateOf(0)
    val viewType = mutableStateOf(ProductBrandViewType.Grid)
    val loadingStatus = mutableStateOf(LoadingStatus.Idle)
    /**
     * The pages loaded so far; its size is the offset of the next request.
     */
    var loadedSalePages: List<SalePageInfo> = emptyList()
    /**
     * Kept in tab order, so tabs[i] and tabIds[i] describe the same tab.
     */
    private var tabIds: List<Int> = emptyList()
    private var brand: BrandInfo? = null
    /**
     * Set when the brand answer came back with no data.
     */
    private var invalid = false
    private var pageJob: Job? = null

    fun getSortData() = SortData(CategorySortMode.values().toList())

    fun isBrandInvalid() = invalid

    fun load() {
        viewModelScope.launch {
            try {
                val answer = ApiResponseUnwrapper.unwrap(WebApiClient.webCdnService.getBrandInfo(shopId, brandId))
                val info = answer.data
                // brand stays null here, so later getNextPageData calls stay no-ops.
                if (info == null) {
                    invalid = true
                    loadingStatus.value = LoadingStatus.Finished
                    return@launch
                }
                brand = info
                // A non-empty name passed in wins, and null or "" falls back to the server's brand
                // name.
                headerData.value = HeaderData(brandName?.takeIf { it.isNotEmpty() } ?: info.brandName, info.logoUrl)
                brandContents.value = listOfNotNull(info.description?.takeIf { it.isNotEmpty() })
                tabIds = info.tabs.map { it.id }
                tabs.value = info.tabs.map { it.title }
                filterHelper.isFilterVisible.value = true
                reloadSalePageList()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                loadingStatus.value = LoadingStatus.Finished
            }
        }
    }

    fun reloadSalePageList() {
        // Loading is set back to Idle because getNextPageData refuses to start while Loading. The
        // cancelled job sees isActive false and writes nothing.
        pageJob?.cancel()
        if (loadingStatus.value == LoadingStatus.Loading) loadingStatus.value = LoadingStatus.Idle
        loadedSalePages = emptyList()
        salePageList.value = emptyList()
        totalCount.value = 0
        getNextPageData()
    }

    fun getNextPageData() {
        if (brand == null || loadingStatus.value == LoadingStatus.Loading) return
        // Example: totalCount 45 with pages of 20, 20 and 5 loaded gives 45 ≥ 45, so there is no
        // fourth request. An empty list always fetches.
        if (loadedSalePages.isNotEmpty() && loadedSalePages.size >= totalCount.value) return
        loadingStatus.value = LoadingStatus.Loading
        pageJob = viewModelScope.launch {
            try {
                val tags = filterHelper.filterState.value.filter.selectedTags.joinToString(",") { it.id }
                // An index outside tabIds sends tab 0. The second request sends offset 20 and size
                // 20.
                val page = ApiResponseUnwrapper.unwrap(WebApiClient.webCdnService.getBrandSalePageList(
                    shopId, brandId, tabIds.getOrElse(selectedTabIndex.value) { 0 }, sortMode.value.orderBy, tags, loadedSalePages.size, PAGE_SIZE,
                )).data
                // A cancelled request throws CancellationException into the catch below; there
                // isActive is false, so nothing is logged or written.
                if (!isActive) return@launch
                // Missing fields become "" and prices ZERO; the new page is appended to the
                // earlier ones.
                loadedSalePages = loadedSalePages + page?.salePageList.orEmpty().map {
                    SalePageInfo(it.salePageId, it.title.orEmpty(), it.picUrl.orEmpty(), it.price ?: BigDecimal.ZERO,
                        it.suggestPrice ?: BigDecimal.ZERO, it.isSoldOut)
                }
                totalCount.value = page?.totalSize ?: 0
                salePageList.value = loadedSalePages
            } catch (e: Exception) {
                if (isActive) ErrorLogger.log(e)
            }
            // Finished comes after success or failure, which lets the next page load.
            if (isActive) loadingStatus.value = LoadingStatus.Finished
        }
    }

    fun fetchFilterData() {
        viewModelScope.launch {
            try {
                val groups = ApiResponseUnwrapper.unwrap(WebApiClient.webCdnService.getBrandFilterGroups(shopId, brandId)).data.orEmpty()
                    .map { group -> FilterGroup(group.groupKey, group.title, group.options.map { FilterTag(group.groupKey, it.key, it.name) }) }
                val state = filterHelper.filterState.value
                // copy keeps the selected tags; the groups flag is true only if any group came
                // back.
                filterHelper.filterState.value = state.copy(filterGroups = FilterGroupData(groups.isNotEmpty(), groups))
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    fun onScrollToTop() {}

    /**
     * shopId takes its default, and the same view model is returned whatever class is asked for.
     */
    class Factory(private val brandId: Int, private val brandName: String?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductBrandViewModel(brandId, brandName) as T
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
