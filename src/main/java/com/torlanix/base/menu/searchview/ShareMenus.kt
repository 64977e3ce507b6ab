/*
 * Holds the menu resources of the share and product-share toolbar actions and typed NaviMenuItem
 * wrappers for their menu items.
 */
package com.torlanix.base.menu.searchview

import android.view.MenuItem
import app.main.R
import app.menu.NaviMenuItem

val SHARE_MENU_RES_ID = R.menu.menu_navi_share
val PRODUCT_SHARE_MENU_RES_ID = R.menu.menu_navi_product_share

class ShareMenuItem(menuItem: MenuItem?) : NaviMenuItem(menuItem)

class ProductShareMenuItem(menuItem: MenuItem?) : NaviMenuItem(menuItem)
