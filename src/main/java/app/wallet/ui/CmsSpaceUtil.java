/*
 * Exposes the backspace icon's drawable resource id as a public static constant.
 */
package app.wallet.ui;

public final class CmsSpaceUtil {
    public static final int icon_backspace = R.drawable.icon_backspace;
}
