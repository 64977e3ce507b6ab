/*
 * A close menu item wrapper, and the close menu's resource id for Java.
 */
package app.closemenu

import android.view.MenuItem
import app.main.R
import app.menu.NaviMenuItem

class CloseMenuItem(menuItem: MenuItem?) : NaviMenuItem(menuItem)

object CloseMenuRes {
    @JvmField
    val MENU_RES_ID = R.menu.menu_navi_close
}
