package brandtab

import androidx.compose.runtime.State
import com.torlanix.category.CategorySortMode
import filtergroup.Filter
import filtergroup.FilterState

/** The tab bar's filter: shown or not, how many tags count, applying a filter, the state to pick from, loading it. */
class FilterInfo(
    val isVisible: () -> Boolean,
    val selectedCount: () -> Int,
    val onApply: (Filter) -> Unit,
    val state: () -> FilterState,
    val fetch: () -> Unit,
)

class TabInfo(val onSelect: (Int) -> Unit, val selectedIndex: State<Int>, val tabs: State<List<String>>)

class SortInfo(val sortMode: State<CategorySortMode>, val onSelect: (Any) -> Unit, val modes: () -> List<CategorySortMode>)
