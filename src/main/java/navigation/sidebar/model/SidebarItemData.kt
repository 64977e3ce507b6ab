package navigation.sidebar.model

/** A sidebar entry's analytics data: the event label, the item's id, its title and link. */
data class SidebarItemData(val label: String, val id: String?, val title: String?, val url: String?)
