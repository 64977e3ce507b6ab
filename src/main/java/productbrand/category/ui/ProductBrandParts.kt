/*
 * Holds the Compose pieces of a brand's page. CollapsingProductBrandView lays a two-column lazy
 * grid under overlaid header slots and turns the grid's scroll into a collapsing factor from 0 to
 * 1. ProductBrandHeader shrinks by that factor. ProductBrandTabBar drives tabs, sort and an inline
 * filter panel through the info objects it is given. SalePageItem draws each sale page as a grid
 * cell or a list row and records it in a ViewCollection. The empty and list-end views finish the
 * list.
 */
package productbrand.category.ui

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.image.ImageLoader
import app.main.StringRes2
import brandtab.FilterInfo
import brandtab.SortInfo
import brandtab.TabInfo
import filtergroup.Filter
import impression.ViewCollection
import salepage.SalePageInfo

/** How the brand page lays out its sale pages. */
enum class ProductBrandViewType { Grid, List }

/**
 * The page loads only while Idle, because ProductBrandFragment calls load only in that state.
 */
enum class LoadingStatus { Idle, Loading, Finished }

/** A two-column grid under a header that collapses from [headerHeight] to [collapsedHeaderHeight] as it scrolls. */
@Composable
fun CollapsingProductBrandView(
    modifier: Modifier,
    headerHeight: State<Dp>,
    collapsedHeaderHeight: Dp,
    header: @Composable (State<Float>) -> Unit,
    stickyHeader: @Composable (State<Float>, LazyGridState, State<Float>) -> Unit,
    effect: @Composable (LazyGridState) -> Unit,
    content: LazyGridScope.(Dp) -> Unit,
) {
    // The header's collapse and the sticky header both read this one grid state.
    val gridState = rememberLazyGridState()
    // This is the collapse distance in pixels. coerceAtLeast(1f) keeps the divisions below from
    // dividing by zero or a negative value when the header heights are equal or reversed. Example:
    // 200dp expanded, 56dp collapsed and density 2 give 288px.
    val rangePx = with(LocalDensity.current) { (headerHeight.value - collapsedHeaderHeight).toPx().coerceAtLeast(1f) }
    // Keying on rangePx rebuilds this derived state when the header height changes. Past the first
    // item the header is fully collapsed. Otherwise, with range 288px and offset 144px, the factor
    // is 0.5.
    val collapsingFactor = remember(rangePx) { derivedStateOf {
        if (gridState.firstVisibleItemIndex > 0) 1f else (gridState.firstVisibleItemScrollOffset / rangePx).coerceIn(0f, 1f)
    } }
    // Counts each passed item as rangePx tall plus the offset into the first one. With range 288,
    // index 2 and offset 40 it gives 616. It matches real pixels only where items are that tall.
    val scrollingVolume = remember(rangePx) { derivedStateOf { gridState.firstVisibleItemIndex * rangePx + gridState.firstVisibleItemScrollOffset } }
    Box(modifier) {
        LazyVerticalGrid(GridCells.Fixed(2), state = gridState) {
            // The first item spans both columns and is as tall as the header. It reserves the
            // space the overlaid header covers, so the first sale pages start below it.
            item(span = { GridItemSpan(maxLineSpan) }) { Spacer(Modifier.height(headerHeight.value)) }
            // The content lambda receives a fixed height of 600.dp.
            content(600.dp)
        }
        // Box draws later children on top, so the header and then the sticky header overlay the
        // grid.
        header(collapsingFactor)
        stickyHeader(collapsingFactor, gridState, scrollingVolume)
        effect(gridState)
    }
}

@Composable
fun ProductBrandHeader(
    headerData: State<viewmodel.ProductBrandViewModel.HeaderData>,
    expandedHeight: Dp,
    collapsedHeight: Dp,
    collapsingFactor: State<Float>,
    onMenu: () -> Unit,
    onShare: () -> Unit,
) {
    // While the brand name is still empty, the header draws nothing.
    if (headerData.value.brandName.isEmpty()) return
    // This interpolates between the two heights. With 200dp and 56dp, factor 0 gives 200dp, 0.5
    // gives 128dp and 1 gives 56dp.
    val height = expandedHeight - (expandedHeight - collapsedHeight) * collapsingFactor.value
    Row(Modifier.fillMaxWidth().height(height).background(Color.White).padding(12.dp)) {
        Text(headerData.value.brandName, Modifier.weight(1f), fontWeight = FontWeight.Bold)
        Text(stringResource(StringRes2.brand_share), Modifier.clickable(onClick = onShare).padding(horizontal = 8.dp))
        Text(stringResource(StringRes2.brand_menu), Modifier.clickable(onClick = onMenu))
    }
}

@Composable
fun ProductBrandContentItem(content: Any, brandId: String) {
    // Shows the content as its toString text.
    Text(content.toString(), Modifier.padding(12.dp))
}

/** The tabs, the sort (a tap takes the next mode) and the filter with its count. */
@Composable
fun ProductBrandTabBar(brandId: String, filterInfo: FilterInfo, sortInfo: SortInfo, tabInfo: TabInfo, salePageList: State<List<SalePageInfo>>) {
    // Controls whether the inline filter panel is shown. It lives only as long as this composable.
    var showFilter by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        Row(Modifier.padding(8.dp)) {
            // Each tab selects its own index, and the selected tab is drawn bold.
            tabInfo.tabs.value.forEachIndexed { index, title ->
                Text(title, Modifier.clickable { tabInfo.onSelect(index) }.padding(8.dp),
                    fontWeight = if (index == tabInfo.selectedIndex.value) FontWeight.Bold else FontWeight.Normal)
            }
        }
        Row(Modifier.padding(horizontal = 8.dp)) {
            Text(sortInfo.sortMode.value.name, Modifier.weight(1f).clickable {
                // modes must not be empty, or the modulo below divides by zero.
                val modes = sortInfo.modes()
                // Cycles to the next mode and wraps. With modes [A, B, C] and current C, (2 + 1) %
                // 3 = 0 picks A. A current mode missing from the list gives indexOf -1, so the
                // first mode is picked.
                sortInfo.onSelect(modes[(modes.indexOf(sortInfo.sortMode.value) + 1) % modes.size])
            }.padding(8.dp))
            // The filter button appears only when filterInfo reports it visible, and its label
            // carries the selected count.
            if (filterInfo.isVisible()) {
                Text(stringResource(StringRes2.brand_filter, filterInfo.selectedCount()), Modifier.clickable {
                    // fetch is called before the panel is shown, so the panel's state is requested
                    // first.
                    filterInfo.fetch()
                    showFilter = true
                }.padding(8.dp))
            }
        }
        // The filter opens under the bar, in the page's own window: a Compose dialog needs a newer androidx.activity
        // (ComponentDialog) than the build's.
        if (showFilter) {
            // The panel reads the filter state on each recomposition while it is open.
            val state = filterInfo.state()
            // Seeded from the currently selected tags only when the panel enters composition.
            // Closing it drops this state, so reopening starts again from the applied filter.
            var picked by remember { mutableStateOf(state.filter.selectedTags.toSet()) }
            Column(Modifier.padding(12.dp)) {
                state.filterGroups.groups.forEach { group ->
                    Text(group.title, fontWeight = FontWeight.Bold)
                    group.tags.forEach { tag ->
                        Row {
                            // Ticking adds the tag to the set and unticking removes it, so a tag
                            // is never picked twice.
                            Checkbox(tag in picked, { checked -> picked = if (checked) picked + tag else picked - tag })
                            Text(tag.name, Modifier.padding(top = 12.dp))
                        }
                    }
                }
                // OK closes the panel and applies a new Filter built from the picked set. The list
                // follows the set's iteration order.
                Text(stringResource(StringRes2.ok), Modifier.clickable {
                    showFilter = false
                    filterInfo.onApply(Filter(picked.toList()))
                }.padding(8.dp))
            }
        }
    }
}

@Composable
fun SalePageItem(salePage: SalePageInfo, viewType: State<ProductBrandViewType>, viewCollection: ViewCollection) {
    // Keyed by the sale page id, so the add runs when the item enters composition or its id
    // changes, not on every recomposition. A lazy item scrolled out and back is added again.
    remember(salePage.salePageId) { viewCollection.add(salePage.salePageId) }
    // toPlainString writes the price without an exponent, so 1E+3 shows as 1000.
    val price = "NT$" + salePage.price.toPlainString()
    // This is null when the context is not a FragmentActivity, and the null is passed on to the
    // opener as is.
    val activity = androidx.compose.ui.platform.LocalContext.current as? androidx.fragment.app.FragmentActivity
    val open = Modifier.clickable { com.torlanix.category.SalePageOpener.open(activity, salePage.salePageId) }
    // One picture block serves both layouts. Its update lambda loads the URL into the ImageView on
    // each recomposition.
    val picture = @Composable { modifier: Modifier ->
        AndroidView({ ImageView(it) }, modifier) { ImageLoader.with(it.context).load(salePage.picUrl, it) }
    }
    // List mode draws a row with a 64dp thumbnail. Grid mode draws a square picture above the
    // title and a bold price.
    if (viewType.value == ProductBrandViewType.List) {
        Row(open.fillMaxWidth().padding(8.dp)) {
            picture(Modifier.size(64.dp).padding(end = 8.dp))
            Text(salePage.title, Modifier.weight(1f))
            Text(price)
        }
    } else {
        Column(open.padding(8.dp)) {
            picture(Modifier.fillMaxWidth().aspectRatio(1f))
            Text(salePage.title)
            Text(price, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun ProductBrandEmptyView(isBrandInvalid: () -> Boolean, columnHeight: Dp) {
    Box(Modifier.fillMaxWidth().height(columnHeight).padding(24.dp)) {
        // isBrandInvalid is called on each composition to choose between the invalid and the empty
        // message.
        Text(stringResource(if (isBrandInvalid()) StringRes2.brand_invalid else StringRes2.brand_empty))
    }
}

@Composable
fun SalePageListEndView() {
    Text(stringResource(StringRes2.brand_list_end), Modifier.fillMaxWidth().padding(16.dp))
}
