/*
 * Re-exports one app colour resource id as a public Java constant.
 */
package cms;

import app.main.R;

public final class OutlineColorRes {
    public static final int cms_color_regularBlue = R.color.cms_color_regularBlue;
}
