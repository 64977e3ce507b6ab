package navigation.sidebar.model

/** A second or third layer category under a sidebar category. */
data class CategoryItem(
    val name: String?,
    val categoryId: Int,
    val level: Int,
    val picUrl: String?,
    val displayType: DisplayType,
    val data: SidebarItemData,
    val isParent: Boolean,
    val isFirst: Boolean,
    val isLast: Boolean = false,
)

/** An entry of a sidebar entry's child list: an activity, or a custom link at layer two or three. */
sealed class ChildItem {
    data class Activity(val name: String?, val activityId: Int, val isFirst: Boolean, val data: SidebarItemData) : ChildItem()
    data class Custom(val title: String, val link: String, val level: Int, val hasChild: Boolean, val isFirst: Boolean,
                      val data: SidebarItemData) : ChildItem()
}
