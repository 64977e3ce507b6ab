/*
 * Builds sidebar entries from a title plus an icon kind, so callers only pick the text and the
 * navigation or dialog target. The three entry methods that build items each put the same icon in
 * both the entry and its SidebarItemInfo. Each also attaches one SidebarItemData whose first field
 * is the localized fa_side_bar_nav_menu string and whose third is the item title. The held Context
 * supplies that string and is also read by SidebarItemsProvider for its own lookups.
 */
package navigation.sidebar

import android.content.Context
import app.cms.AppConfig
import app.label.ContentLabel
import app.main.StringResourcesKeys
import app.content.ContentType
import navigation.sidebar.entry.SidebarEntry
import app.sidebar.SidebarItem
import navigation.sidebar.item.SidebarItemInfo
import navigation.sidebar.model.ActionWrapper
import navigation.sidebar.model.DialogType
import navigation.sidebar.model.ItemIcon
import navigation.sidebar.model.NavType
import navigation.sidebar.model.SidebarItemData

class SidebarItemCreator(val context: Context) {

    /**
     * Passes its arguments straight into a SidebarItem.Action; unlike the other methods it builds
     * no SidebarItemData itself, so the data given may be null.
     */
    fun createAction(title: String?, url: String?, action: Int,
                     show: Boolean, enable: Boolean, data: SidebarItemData?): SidebarItem {
        return SidebarItem.Action(title, url, action, show, enable, data)
    }

    fun createSectionHeader(title: String): SidebarEntry {
        return SidebarEntry.Header(title)
    }

    fun createNavItem(title: String, navType: NavType): SidebarEntry {
        val data = SidebarItemData(context.getString(StringResourcesKeys.fa_side_bar_nav_menu), null, title, null)
        return SidebarEntry.Item(
                title,
                ItemIcon.Nav(navType),
                ActionWrapper.Info(
                        SidebarItemInfo(title, ItemIcon.Nav(navType), data)
                ),
                data = data
        )
    }

    fun createContentItem(type: ContentType): SidebarEntry {
        val title = when (type) {
            ContentType.Article -> AppConfig.getLabel(ContentLabel.Article)
            ContentType.Album -> AppConfig.getLabel(ContentLabel.Album)
            ContentType.Video -> AppConfig.getLabel(ContentLabel.Video)
            else -> ""
        }

        val data = SidebarItemData(context.getString(StringResourcesKeys.fa_side_bar_nav_menu), null, title, null)
        return SidebarEntry.Item(
                title,
                ItemIcon.Nav(NavType.Content(title, type)),
                ActionWrapper.Info(
                        SidebarItemInfo(title, ItemIcon.Nav(NavType.Content(title, type)), data)
                ),
                data = data
        )
    }

    fun createShareItem(title: String, dialogType: DialogType): SidebarEntry {
        val data = SidebarItemData(context.getString(StringResourcesKeys.fa_side_bar_nav_menu), null, title, null)
        return SidebarEntry.Item(
                title,
                ItemIcon.Dialog(dialogType),
                ActionWrapper.Info(
                        SidebarItemInfo(title, ItemIcon.Dialog(dialogType), data)
                ),
                data = data
        )
    }
}
