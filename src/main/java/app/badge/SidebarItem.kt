/*
 * Lists the sidebar entries. Each pairs a string identifier equal to its constant name with a
 * string resource id. The empty companion object lets extensions be declared on
 * SidebarItem.Companion.
 */
package app.badge

import androidx.annotation.StringRes
import app.main.StringRes2

enum class SidebarItem(val value: String, @StringRes val iconName: Int) {

    Home("Home", iconName = StringRes2.bottom_navigation_home),
    Member("Member", iconName = StringRes2.brivanor_actionbar_title),
    Search("Search", iconName = StringRes2.bottom_navigation_search),
    Favorite("Favorite", iconName = StringRes2.bottom_navigation_trace),
    ShoppingCart("ShoppingCart", iconName = StringRes2.bottom_navigation_shopping_cart),
    Coupon("Coupon", iconName = StringRes2.sidebar_item_cytero_v2),
    Announce("Announce", iconName = StringRes2.sidebar_item_announce_v2),
    BoardList("BoardList", iconName = StringRes2.staff_board_list_title),
    Discount("Discount", iconName = StringRes2.sidebar_item_promotion_v2),
    History("History", iconName = StringRes2.sidebar_item_history);

    companion object

}
