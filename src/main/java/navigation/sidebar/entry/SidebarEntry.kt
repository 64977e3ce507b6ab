package navigation.sidebar.entry

import navigation.sidebar.model.ActionWrapper
import navigation.sidebar.model.ItemIcon
import navigation.sidebar.model.SidebarItemData

/** A row of the sidebar: a section header, or an entry with its icon, what a tap does and its analytics data. */
sealed class SidebarEntry {
    data class Header(val title: String) : SidebarEntry()

    class Item(
        val id: String,
        val itemIcon: ItemIcon,
        val callback: ActionWrapper,
        val isEnabled: Boolean = true,
        val iconName: String? = null,
        data: SidebarItemData? = null,
        val item: SidebarItemData? = data,
    ) : SidebarEntry()
}
