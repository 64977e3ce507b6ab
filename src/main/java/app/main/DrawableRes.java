/*
 * Copies drawable ids from R.drawable into constants of the same names. With no import, R resolves
 * within this package, app.main.
 */
package app.main;

/** Resource ids under the names the code reads them by. */
public final class DrawableRes {
    /**
     * The verify code field's normal and warning backgrounds.
     */
    public static final int bg_verify_code_field = R.drawable.bg_verify_code_field;
    public static final int bg_verify_code_field_warning = R.drawable.bg_verify_code_field_warning;
    public static final int bg_member_zone_common_item = R.drawable.bg_member_zone_common_item;
    public static final int bg_member_zone_common_item_bottom = R.drawable.bg_member_zone_common_item_bottom;
    public static final int bg_member_zone_common_item_top = R.drawable.bg_member_zone_common_item_top;
}
