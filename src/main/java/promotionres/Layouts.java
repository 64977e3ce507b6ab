/*
 * Re-exports the free-gift header grid item layout id as a constant.
 */
package promotionres;

import com.torlanix.R;

public final class Layouts {
    public static final int promotion_detail_freegift_header_grid_item = R.layout.promotion_detail_freegift_header_grid_item;
}
