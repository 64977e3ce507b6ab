/*
 * Re-exports the regular red colour resource id as a Java constant.
 */
package promotionres;

import com.torlanix.R;

public final class Colors {
    public static final int cms_color_regularRed = R.color.cms_color_regularRed;
}
