package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringRes2 {
    public static final int ok = R.string.ok;
    public static final int notice = R.string.notice;
    public static final int bottom_navigation_home = R.string.bottom_navigation_home;
    public static final int bottom_navigation_search = R.string.bottom_navigation_search;
    public static final int bottom_navigation_shopping_cart = R.string.bottom_navigation_shopping_cart;
    public static final int bottom_navigation_trace = R.string.bottom_navigation_trace;
    public static final int brivanor_actionbar_title = R.string.brivanor_actionbar_title;
    public static final int content_des_fav_button_badge = R.string.content_des_fav_button_badge;
    public static final int sidebar_item_announce_v2 = R.string.sidebar_item_announce_v2;
    public static final int sidebar_item_cytero_v2 = R.string.sidebar_item_cytero_v2;
    public static final int sidebar_item_history = R.string.sidebar_item_history;
    public static final int sidebar_item_promotion_v2 = R.string.sidebar_item_promotion_v2;
    public static final int staff_board_list_title = R.string.staff_board_list_title;
}
