/*
 * Sidebar entry for changing language that navigates by the given name and reads its title from
 * the sidebar language resource on each access. It has no icon, bundle, children or badge, and it
 * ignores writes.
 */
package app.sidebar

import android.os.Bundle
import app.core.AppContainer
import app.main.StringRes

/**
 * SidebarItem for Change Language
 */
class LanguageSidebarItem(private val name: String) : SidebarItem {

    override val drawable: Int
        get() = 0

    override val navigateName: String?
        get() = name

    override val bundle: Bundle?
        get() = null

    override var expend: Boolean
        get() = false
        set(value) {}

    override val nextList: List<SidebarItem>?
        get() = null

    override var badge: String?
        get() = null
        set(value) {}

    override val sideBarTitle: String?
        get() = AppContainer.getInstance().appContext.getString(StringRes.sidebar_language)
}
