package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.CustomUISectionType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/** What every section has: its type, its tap action and the action's link. */
data class SectionBaseInfo(
    val sectionType: CustomUISectionType,
    val action: NavigationAction?,
    val actionMeta: ActionMeta?,
)

data class ActionMeta(val url: String?)

/** The normal and active glyph names of an icon. */
data class IconData(val normal: String?, val active: String?)

/** A bar icon: action, glyphs or a custom image, its name and its badge. */
data class CustomUIBarIconData(
    val action: NavigationAction,
    val icon: IconData?,
    val name: String?,
    val customIconUrl: String?,
    val badgeMode: BadgeMode,
    val isFixedIcon: Boolean,
)

/** A section of a page; T is the data that its view shows. */
open class CustomUISectionWrapper<T>(val sectionBaseInfo: SectionBaseInfo, val data: T) {
    companion object {
        @JvmStatic
        fun from(s: Android_getCustomUIQuery.Section): CustomUISectionWrapper<*> {
            val type = CustomUISectionType.from(s.sectionType)
            val action = NavigationAction.from(s.action)
            val base = SectionBaseInfo(type, action, ActionMeta(s.url))
            return when (type) {
                CustomUISectionType.ShopLogo -> CustomUIShopLogoData(base, s.imageUrl)
                CustomUISectionType.SearchBar -> CustomUISearchBarData(base, s.name)
                CustomUISectionType.TopBarImage -> CustomUISectionWrapper(base, s.imageUrl)
                else -> CustomUISectionWrapper(
                    base,
                    CustomUIBarIconData(action, IconData(s.icon, s.activeIcon), s.name, s.imageUrl,
                        BadgeMode.from(s.badgeMode), s.isFixedIcon == true)
                )
            }
        }
    }
}

class CustomUIShopLogoData(base: SectionBaseInfo, val customShopLogoUrl: String?) :
    CustomUISectionWrapper<String?>(base, customShopLogoUrl)

class CustomUISearchBarData(base: SectionBaseInfo, val hint: String?) : CustomUISectionWrapper<String?>(base, hint)
