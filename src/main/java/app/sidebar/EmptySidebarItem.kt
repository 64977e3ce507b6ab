/*
 * Sidebar entry whose every property is empty or false, with no navigation target or title; the
 * setters discard writes.
 */
package app.sidebar

import android.os.Bundle

class EmptySidebarItem : SidebarItem{
    override val drawable: Int
        get() = 0
    override val navigateName: String?
        get() = null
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
        get() = null

}
