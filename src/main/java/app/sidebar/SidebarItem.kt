package app.sidebar

import android.os.Bundle

/** An entry of the sidebar: its title, icon, target screen with arguments, children and badge. */
interface SidebarItem {
    val drawable: Int
    val navigateName: String?
    val bundle: Bundle?
    var expend: Boolean
    val nextList: List<SidebarItem>?
    var badge: String?
    val sideBarTitle: String?

    /** An entry that opens a link or runs a numbered action when tapped. */
    class Action(val title: String?, val url: String?, val action: Int, val show: Boolean, val enable: Boolean,
                 val data: navigation.sidebar.model.SidebarItemData?) : SidebarItem {
        override val drawable: Int get() = 0
        override val navigateName: String? get() = url
        override val bundle: Bundle? get() = null
        override var expend: Boolean = false
        override val nextList: List<SidebarItem>? get() = null
        override var badge: String? = null
        override val sideBarTitle: String? get() = title
    }
}
