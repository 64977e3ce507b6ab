/*
 * Exposes the side bar's string ids as int constants taken from com.torlanix.R: section titles,
 * item labels, action bar titles for the language and currency pickers, and the strings named as
 * icons.
 */
package app.main;

import com.torlanix.R;

/** String ids under another name: R's values. */
public final class StringResourcesKeys {
    /**
     * Values are read from R when this class initialises, so each constant always equals its
     * R.string counterpart and follows resource changes on the next build.
     */
    public static final int fa_side_bar_nav_menu = R.string.fa_side_bar_nav_menu;
    public static final int sidebar_item_settings = R.string.sidebar_item_settings;
    public static final int invite_code_sidebar_entrance_section_title = R.string.invite_code_sidebar_entrance_section_title;
    public static final int invite_code_sidebar_entrance_item_title = R.string.invite_code_sidebar_entrance_item_title;
    public static final int sidebar_section_about = R.string.sidebar_section_about;
    public static final int share_app_sidebar_title = R.string.share_app_sidebar_title;
    public static final int sidebar_badges_qrcode = R.string.sidebar_badges_qrcode;
    public static final int sidebar_shop_info_wording_v2 = R.string.sidebar_shop_info_wording_v2;
    public static final int sidebar_item_aboutus = R.string.sidebar_item_aboutus;
    public static final int sidebar_item_addline = R.string.sidebar_item_addline;
    public static final int ga_sidebar_label_add_to_line = R.string.ga_sidebar_label_add_to_line;
    public static final int referee = R.string.referee;
    public static final int sidebar_referee = R.string.sidebar_referee;
    public static final int sidebar_language = R.string.sidebar_language;
    public static final int actionbar_title_switch_lang = R.string.actionbar_title_switch_lang;
    /**
     * The icon entries are string resources, not drawables, so they resolve through the string
     * table like every other field here.
     */
    public static final int icon_common_globe = R.string.icon_common_globe;
    public static final int sidebar_currency = R.string.sidebar_currency;
    public static final int actionbar_title_switch_currency = R.string.actionbar_title_switch_currency;
    public static final int icon_common_currency = R.string.icon_common_currency;
}
