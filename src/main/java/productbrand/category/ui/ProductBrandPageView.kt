/*
 * Builds a brand page in Jetpack Compose: a collapsing header above a lazy grid that holds brand
 * content, a tab, filter and sort bar, and paged sale-page items. ProductBrandPageView wraps the
 * view model's filter, tab and sort state in FilterInfo, TabInfo and SortInfo callbacks. When a
 * filter is applied, a new tab is picked or a new sort mode is chosen, the value is written back
 * to the view model and reloadSalePageList is called. The same info objects feed the tab bar
 * inside the grid and a sticky copy in ProductBrandTabBarStickyHeader. SalePageLoadMoreEffect
 * requests the next page while the grid is scrolled past its first item.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import brandtab.FilterInfo
import brandtab.SortInfo
import brandtab.TabInfo
import com.torlanix.category.CategorySortMode
import component.StickyTabBar
import component.fullLineItem
import filtergroup.FilterGroupData
import impression.ViewCollection
import salepage.SalePageInfo
import ui.R
import viewmodel.ProductBrandViewModel

/**
 * Height of the header when fully shown. The page uses it as the header space whenever the brand
 * name is not empty.
 */
private val expandedHeaderHeight = 90.dp
/**
 * Height the header shrinks to. The sticky tab bar also uses it as its top padding, so the bar
 * sits just under the collapsed header.
 */
private val collapsedHeaderHeight = 56.dp

/**
 * Takes no state of its own beyond remembered values. Every list, count and selection is read from
 * the view model during composition, so a change there recomposes the page.
 */
@Composable
internal fun ProductBrandPageView(
    brandId: String,
    viewModel: ProductBrandViewModel,
    handleClickMenuItem: () -> Unit,
    shareProductBrand: () -> Unit,
    onSalePageListChange: () -> Unit
) {
    // The header is hidden when there is no brand name to show
    val headerHeight = remember {
        // Reading headerData inside derivedStateOf makes the height update once a brand name
        // arrives. For example, an empty name gives 0.dp, so the collapsing view reserves no
        // header space.
        derivedStateOf {
            if (viewModel.headerData.value.brandName.isEmpty()) {
                0.dp
            } else {
                expandedHeaderHeight
            }
        }
    }

    val filterInfo = FilterInfo(
        { viewModel.filterHelper.isFilterVisible.value },
        {
            // The brand's own tag is always selected and is not counted
            val filterHelper = viewModel.filterHelper
            // Example: if getSelectedCount reports 3 and one selected tag belongs to the brand's
            // group, the count returned is 2.
            val selectedCount = filterHelper.filterState.value.filter.getSelectedCount()
            val brandTags = filterHelper.filterState.value.filter.selectedTags.filter {
                it.groupId == filterHelper.brandTag.groupId
            }
            selectedCount - brandTags.size
        },
        { selectedFilter ->
            val filterHelper = viewModel.filterHelper
            val filterState = filterHelper.filterState
            val currentState = filterState.value
            var filter = selectedFilter
            // Keep the brand's own tag in every applied filter
            if (!filter.selectedTags.contains(filterHelper.brandTag)) {
                val tags = filter.selectedTags.toMutableList()
                tags.add(filterHelper.brandTag)
                filter = filter.copy(selectedTags = tags)
            }
            filterState.value = currentState.copy(filter = filter)
            viewModel.loadedSalePages = emptyList()
            viewModel.reloadSalePageList()
        },
        {
            // Filter groups without the brand's own group
            val filterHelper = viewModel.filterHelper
            val currentState = filterHelper.filterState.value
            val groupData = filterHelper.filterState.value.filterGroups
            val groups = filterHelper.filterState.value.filterGroups.groups.filter {
                it.groupId != filterHelper.brandTag.groupId
            }
            // Returns a filtered copy. The stored filterState still holds every group, including
            // the brand's own.
            currentState.copy(filterGroups = FilterGroupData(groupData.isVisible, groups))
        },
        { viewModel.fetchFilterData() }
    )

    val tabInfo = TabInfo(
        { index ->
            if (viewModel.selectedTabIndex.value != index) {
                viewModel.selectedTabIndex.value = index
                viewModel.reloadSalePageList()
            }
        },
        viewModel.selectedTabIndex,
        viewModel.tabs
    )

    val sortInfo = SortInfo(
        viewModel.sortMode,
        { sortMode ->
            val categorySortMode = sortMode as? CategorySortMode
            if (categorySortMode != null && viewModel.sortMode.value != categorySortMode) {
                viewModel.sortMode.value = categorySortMode
                viewModel.reloadSalePageList()
            }
        },
        { viewModel.getSortData().modes }
    )

    Box {
        // Keyed on the list value, so the callback runs on first composition and again each time a
        // new list value is set.
        LaunchedEffect(viewModel.salePageList.value) {
            onSalePageListChange()
        }

        val viewCollection = remember { ViewCollection() }
        // The remembered collection outlives recompositions. It is emptied only when totalCount
        // changes.
        LaunchedEffect(viewModel.totalCount.value) {
            viewCollection.clear()
        }

        CollapsingProductBrandView(
            Modifier
                .statusBarsPadding()
                .padding(bottom = dimensionResource(R.dimen.bottom_navigation_view_height))
                .fillMaxSize(),
            headerHeight,
            collapsedHeaderHeight,
            { collapsingFactor ->
                ProductBrandHeader(
                    viewModel.headerData,
                    expandedHeaderHeight,
                    collapsedHeaderHeight,
                    collapsingFactor,
                    handleClickMenuItem,
                    shareProductBrand
                )
            },
            { collapsingFactor, gridState, scrollingVolume ->
                ProductBrandTabBarStickyHeader(
                    brandId,
                    scrollingVolume,
                    viewModel::onScrollToTop,
                    gridState,
                    collapsingFactor,
                    viewModel.salePageList,
                    filterInfo,
                    tabInfo,
                    sortInfo
                )
            },
            { gridState ->
                SalePageLoadMoreEffect(
                    gridState,
                    viewModel::getNextPageData
                )
            }
        ) { columnHeight ->
            val brandContents = viewModel.brandContents.value
            // Every brand content item fills a whole row. Keying contentType by class lets the
            // grid reuse item compositions only between items of the same class.
            items(
                items = brandContents,
                span = { GridItemSpan(maxLineSpan) },
                contentType = { it::class }
            ) { content ->
                ProductBrandContentItem(content, brandId)
            }

            // The tab bar scrolls with the grid here. ProductBrandTabBarStickyHeader draws a
            // second copy over it once the header has collapsed.
            fullLineItem {
                ProductBrandTabBar(brandId, filterInfo, sortInfo, tabInfo, viewModel.salePageList)
            }

            val salePageList = viewModel.salePageList
            val viewType = viewModel.viewType
            val loadingStatus = viewModel.loadingStatus
            val isBrandInvalid = { viewModel.isBrandInvalid() }
            // Sale pages are shown when there are any. The empty view appears only when the list
            // is empty and loading has Finished, so while loading with no items neither one is
            // drawn.
            if (salePageList.value.isNotEmpty()) {
                val salePages = salePageList.value
                // Items are keyed by salePageId, so ids must be unique within the list. In List
                // view each page fills a row; otherwise each page takes one cell.
                items(
                    items = salePages,
                    key = { it.salePageId },
                    span = {
                        GridItemSpan(if (viewType.value == ProductBrandViewType.List) maxLineSpan else 1)
                    }
                ) { salePage ->
                    SalePageItem(salePage, viewType, viewCollection)
                }
            } else if (loadingStatus.value == LoadingStatus.Finished) {
                fullLineItem {
                    ProductBrandEmptyView(isBrandInvalid, columnHeight)
                }
            }

            // Every sale page has been loaded
            if (viewModel.salePageList.value.isNotEmpty() &&
                viewModel.salePageList.value.size == viewModel.totalCount.value
            ) {
                // The end marker shows only when the loaded count equals totalCount, for example
                // 40 of 40, and never for an empty list.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    SalePageListEndView()
                }
            }
        }
    }
}

/**
 * Draws the tab bar pinned under the collapsed header. Whether it is pinned follows the collapse
 * progress and whether any sale pages exist.
 */
@Composable
fun ProductBrandTabBarStickyHeader(
    brandId: String,
    scrollingVolume: State<Float>,
    onScrollToTop: () -> Unit,
    gridState: LazyGridState,
    collapsingFactor: State<Float>,
    salePageList: State<List<SalePageInfo>>,
    filterInfo: FilterInfo,
    tabInfo: TabInfo,
    sortInfo: SortInfo
) {
    // Sticky only when the header is exactly fully collapsed (1f) and at least one sale page
    // exists. At 0.99, or with an empty list, the bar is not sticky.
    val isTabBarSticky = remember(collapsingFactor.value, salePageList) {
        derivedStateOf {
            collapsingFactor.value == 1f && salePageList.value.isNotEmpty()
        }
    }
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = collapsedHeaderHeight)
    ) {
        // Converts the tab bar's dimension resource to pixels with the current density. The
        // remembered lambda below is rebuilt only when that pixel value changes.
        val tabHeightPx = with(LocalDensity.current) {
            dimensionResource(R.dimen.salepage_list_tabbar_height).toPx()
        }
        StickyTabBar(
            scrollingVolume = scrollingVolume,
            tabHeightPx = remember(tabHeightPx) { { tabHeightPx } },
            onScrollToTop = onScrollToTop,
            gridState = gridState,
            isSticky = isTabBarSticky
        ) {
            ProductBrandTabBar(brandId, filterInfo, sortInfo, tabInfo, salePageList)
        }
    }
}

/**
 * check the grid scrolling status and trigger onLoadMore
 */
@Composable
private fun SalePageLoadMoreEffect(gridState: LazyGridState, onLoadMore: () -> Unit) {
    // Reading the index directly makes this composable recompose on every change of the first
    // visible item. That recomposition re-keys both the remember and the effect below.
    val firstVisibleItemIndex = gridState.firstVisibleItemIndex
    val shouldLoadMore = remember(
        firstVisibleItemIndex
    ) {
        derivedStateOf {
            (gridState.firstVisibleItemIndex > 0)
        }
    }

    // Because the effect is also keyed on the index, onLoadMore runs again on every index change
    // while it is above 0. For example, scrolling from item 3 to item 4 calls it a second time.
    LaunchedEffect(shouldLoadMore.value, firstVisibleItemIndex) {
        if (shouldLoadMore.value) {
            onLoadMore()
        }
    }
}
