/*
 * Builds navigation menu items from a menu type. Each branch inflates that type's menu resource
 * into the given menu, finds the inflated item by id and wraps it in its matching item class.
 * Because the when is used as a value, every MenuType needs a branch here.
 */
package app.menu

import android.app.Activity
import android.view.Menu
import app.basemenu.MenuIds
import app.closemenu.CloseMenuItem
import app.closemenu.CloseMenuRes
import app.reloadmenu.ReloadMenuItem
import app.reloadmenu.ReloadMenuRes
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.searchview.PRODUCT_SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ProductShareMenuItem
import com.torlanix.base.menu.searchview.SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ShareMenuItem

object MenuItemFactory {
    @JvmStatic
    fun createMenuItem(activity: Activity, menu: Menu, menuItem: MenuType): NaviMenuItem = when (menuItem) {
        MenuType.Close -> {
            // The inflate call must come first, because findItem looks for the item that this
            // inflation adds to the menu.
            activity.menuInflater.inflate(CloseMenuRes.MENU_RES_ID, menu)
            CloseMenuItem(menu.findItem(MenuIds.action_navi_close))
        }

        MenuType.Reload -> {
            activity.menuInflater.inflate(ReloadMenuRes.MENU_RES_ID, menu)
            ReloadMenuItem(menu.findItem(MenuIds.action_navi_reload))
        }

        MenuType.Share -> {
            activity.menuInflater.inflate(
                SHARE_MENU_RES_ID,
                menu
            )
            // Share and ProductShare take their resource ids from the search view package, unlike
            // Close and Reload.
            ShareMenuItem(menu.findItem(MenuIds.action_navi_share))
        }

        MenuType.ProductShare -> {
            activity.menuInflater.inflate(
                PRODUCT_SHARE_MENU_RES_ID,
                menu
            )
            ProductShareMenuItem(menu.findItem(MenuIds.action_navi_product_share))
        }
    }
}
