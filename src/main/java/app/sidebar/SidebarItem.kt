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
}
