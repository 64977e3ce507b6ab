package app.menu

import android.view.MenuItem

/** A toolbar action that a screen created, with its menu item. */
open class NaviMenuItem(val menuItem: MenuItem?)
