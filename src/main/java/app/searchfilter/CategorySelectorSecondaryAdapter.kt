package app.searchfilter

/** The category selector's second-level tabs. */
class CategorySelectorSecondaryAdapter(val tabs: List<Tab>) {
    data class Tab(val title: String)
}
