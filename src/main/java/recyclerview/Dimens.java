/*
 * Package-private constants that re-export the small left, right and bottom margin dimension
 * resource ids.
 */
package recyclerview;

import app.main.R;

final class Dimens {
    static final int small_margin_left = R.dimen.small_margin_left;
    static final int small_margin_right = R.dimen.small_margin_right;
    static final int small_margin_bottom = R.dimen.small_margin_bottom;
}
