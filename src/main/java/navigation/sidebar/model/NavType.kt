package navigation.sidebar.model

import app.content.ContentType

/** The page a sidebar entry opens. */
sealed class NavType {
    object Settings : NavType()
    object InviteCode : NavType()
    object ShopInfo : NavType()
    object Language : NavType()
    object Currency : NavType()
    data class Link(val url: String) : NavType()
    data class Content(val title: String, val type: ContentType) : NavType()
}

enum class DialogType { ShareApp, ShareAppWithQRCode }

enum class RoleType { Referee }

/** Where a category without children leads. */
sealed class NavigationTarget {
    data class Category(val categoryId: Int) : NavigationTarget()
}

/** How a category shows in the sidebar: by its name or its picture. */
enum class DisplayType {
    Text, Picture;

    companion object {
        fun from(value: String?) = values().find { it.name.equals(value, true) } ?: Text
    }
}
