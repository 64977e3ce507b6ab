package navigation.sidebar.model

import navigation.sidebar.item.SidebarItemInfo

/** What a tap on a sidebar entry does: hand on its info, open its child list, or open a category. */
sealed class ActionWrapper {
    open class InfoAction(val info: SidebarItemInfo) : ActionWrapper()
    class Info(info: SidebarItemInfo) : InfoAction(info)
    class ListAction(val children: List<ChildItem>) : ActionWrapper()
    class CategoryAction(val categoryId: Int, val children: List<CategoryItem>) : ActionWrapper()
}
