/*
 * A closed set of icon kinds for sidebar rows, where each variant carries only the payload its
 * kind needs and None carries nothing.
 */
package navigation.sidebar.model

/** The icon (and kind) of a sidebar entry. */
sealed class ItemIcon {
    data class Nav(val navType: NavType) : ItemIcon()
    data class Dialog(val dialogType: DialogType) : ItemIcon()
    data class Role(val roleType: RoleType) : ItemIcon()
    data class ChildList(val children: List<ChildItem>) : ItemIcon()
    data class CategoryList(val children: List<CategoryItem>) : ItemIcon()
    data class Link(val url: String) : ItemIcon()
    data class Navigate(val target: NavigationTarget) : ItemIcon()
    object None : ItemIcon()
}
