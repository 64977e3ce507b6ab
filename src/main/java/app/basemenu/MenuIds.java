/*
 * Gives the main module's toolbar action resource ids to Java code as constants.
 */
package app.basemenu;

import app.main.R;

/** The toolbar action ids. */
public final class MenuIds {
    public static final int action_navi_close = R.id.action_navi_close;
    public static final int action_navi_reload = R.id.action_navi_reload;
    public static final int action_navi_share = R.id.action_navi_share;
    public static final int action_navi_product_share = R.id.action_navi_product_share;

    /**
     * The class only holds constants, so it is never instantiated.
     */
    private MenuIds() {
    }
}
