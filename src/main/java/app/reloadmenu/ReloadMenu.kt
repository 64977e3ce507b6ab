/*
 * A wrapper for the reload menu item, and the reload menu's resource id as a static Java field.
 */
package app.reloadmenu

import android.view.MenuItem
import app.main.R
import app.menu.NaviMenuItem

class ReloadMenuItem(menuItem: MenuItem?) : NaviMenuItem(menuItem)

object ReloadMenuRes {
    @JvmField
    val MENU_RES_ID = R.menu.menu_navi_reload
}
