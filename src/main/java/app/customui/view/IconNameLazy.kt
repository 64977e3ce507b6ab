/*
 * Function objects that look up an icon item's name TextView each time they are called. The lookup
 * throws if the view has no such child.
 */
package app.customui.view

import android.widget.TextView
import app.main.ViewIds

class BottomBarIconNameLazy(private val view: BottomBarIconItemView) : () -> TextView {
    override fun invoke(): TextView = view.itemView.findViewById<TextView>(ViewIds.bottom_navigation_view_item_name)!!
}

internal class SideBarIconNameLazy(private val view: SideBarIconItemView) : () -> TextView {
    override fun invoke(): TextView = view.itemView.findViewById<TextView>(ViewIds.icon_item_view_name)!!
}
