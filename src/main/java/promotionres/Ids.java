/*
 * Re-exports the view ids of the free-gift header grid and the sold-out mask as constants, so this
 * package can refer to them by short names.
 */
package promotionres;

import com.torlanix.R;

public final class Ids {
    public static final int header = R.id.header;
    public static final int promote_detail_sold_out_mask_view = R.id.promote_detail_sold_out_mask_view;
    public static final int promotion_detail_freegift_header_grid_img = R.id.promotion_detail_freegift_header_grid_img;
    public static final int promotion_detail_freegift_header_grid_mask = R.id.promotion_detail_freegift_header_grid_mask;
    public static final int promotion_detail_freegift_header_grid_title = R.id.promotion_detail_freegift_header_grid_title;
}
