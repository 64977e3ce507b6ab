package app.navigation

/** Where a tap leads, as analytics reports it. */
data class NavigationData(val pageType: PageType, val id: String, val name: String, val position: Int)

class NavigationDataFactory {
    fun create(pageType: PageType, id: String, name: String, position: Int): NavigationData = NavigationData(pageType, id, name, position)
}
