package navigation.sidebar

import navigation.sidebar.model.ChildItem
import navigation.sidebar.model.SidebarItemData

/** A custom link row under a custom sidebar entry. */
fun SidebarItemCreator.createCustomChild(title: String, link: String, level: Int, hasChild: Boolean, isFirst: Boolean,
                                         data: SidebarItemData): ChildItem = ChildItem.Custom(title, link, level, hasChild, isFirst, data)
