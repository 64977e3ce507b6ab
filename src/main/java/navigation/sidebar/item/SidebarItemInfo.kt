package navigation.sidebar.item

import navigation.sidebar.model.ItemIcon
import navigation.sidebar.model.SidebarItemData

/** What a tap on a sidebar entry hands on: its name, icon and analytics data. */
data class SidebarItemInfo(val name: String, val itemIcon: ItemIcon, val itemData: SidebarItemData?)
