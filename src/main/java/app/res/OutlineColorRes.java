/*
 * Five public static fields, each set from the R.color field of the same name when the class
 * initialises; the class has no other state or methods.
 */
package app.res;

import com.torlanix.R;

/** Colour ids under another name: R's values. */
public final class OutlineColorRes {
    public static final int bg_common_pullrefresh = R.color.bg_common_pullrefresh;
    public static final int outline_point_finished = R.color.outline_point_finished;
    public static final int bg_sellpage_tab = R.color.bg_sellpage_tab;
    public static final int bg_sellpage_tab_select = R.color.bg_sellpage_tab_select;
    public static final int cms_color_black_20_alpha_50 = R.color.cms_color_black_20_alpha_50;
}
