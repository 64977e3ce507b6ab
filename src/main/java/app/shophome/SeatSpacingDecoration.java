/*
 * Sets the margins around each home row from its view type: a top gap and a left and right inset
 * per type, with the bottom always zero. Rows of types 1007 and 1011 are split into two seats and
 * rows of type 1006 into three. Each such row gets a seat the first time its position is measured
 * and keeps it through the options cached in the two state objects. The seat decides how the
 * gutter is divided, so neighbouring rows share equal gaps.
 */
package app.shophome;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import backinstock.helper.DensityUtils;

import app.main.AppContextHolder;
import app.main.DimenIds;

public class SeatSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Each maps adapter positions to seats. A position that was never stored reads as the NoSeat
     * value, and that starts the assignment.
     */
    public ThreeSeatState threeSeatStates = new ThreeSeatState();
    public TwoSeatState twoSeatStates = new TwoSeatState();

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view
            , @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        var verticalSpacing = 0;
        // Defaults for any type without its own case: 8 dp on both sides and no top gap.
        var horizontalLeftSpacing = DensityUtils.dpToPx(8.0f);
        var horizontalRightSpacing = DensityUtils.dpToPx(8.0f);
        var viewHolder = parent.getChildViewHolder(view);
        var type = viewHolder.getItemViewType();
        int position = parent.getChildAdapterPosition(view);
        switch (type) {
            case 1007:
            case 1011:
                verticalSpacing = DensityUtils.dpToPx(8.0f);
                var option = twoSeatStates.options.get(position, TwoSeatState.TwoSeatOption.TwoNoSeat);
                if (TwoSeatState.TwoSeatOption.TwoNoSeat == option) {
                    // Seats follow how many positions are already stored, not the adapter
                    // position. The first position measured gets from(0), the next from(1), then
                    // from(0) again.
                    option = TwoSeatState.TwoSeatOption.from(twoSeatStates.options.size() % 2);
                    twoSeatStates.options.put(position, option);
                }
                // A left seat gets 8 dp outside and 4 dp inside, and a right seat gets 4 dp inside
                // and 8 dp outside. Together they leave 8 dp at each edge and 4+4 = 8 dp between
                // them.
                switch (option) {
                    case TwoLeftSeat:
                        horizontalLeftSpacing = DensityUtils.dpToPx(8.0f);
                        horizontalRightSpacing = DensityUtils.dpToPx(4.0f);
                        break;
                    case TwoRightSeat:
                        horizontalLeftSpacing = DensityUtils.dpToPx(4.0f);
                        horizontalRightSpacing = DensityUtils.dpToPx(8.0f);
                        break;
                    case TwoNoSeat:
                        break;
                }
                break;
            case 1002:
                verticalSpacing = DensityUtils.dpToPx(10.0f);
                // The sale-page list spans edge to edge, with a 10 dp top gap.
                horizontalLeftSpacing = 0;
                horizontalRightSpacing = 0;
                break;
            case 1003:
            case 1004:
            case 1005:
            case 1009:
                verticalSpacing = DensityUtils.dpToPx(10.0f);
                break;
            case 1006:
                var maxSize = 3;
                verticalSpacing = DensityUtils.dpToPx(10.0f);
                var spacing = DensityUtils.dpToPx(8.0f);
                var option3 = this.threeSeatStates.options.get(position, ThreeSeatState.ThreeSeatOption.ThreeNoSeat);
                if (ThreeSeatState.ThreeSeatOption.ThreeNoSeat == option3) {
                    var size = this.threeSeatStates.options.size();
                    option3 = ThreeSeatState.ThreeSeatOption.from(size % maxSize);
                    this.threeSeatStates.options.put(position, option3);
                }
                int count = option3.toInt();
                // Splitting one gutter into thirds gives equal gaps. With a spacing of 24 px and
                // toInt values 0, 1 and 2, the left/right insets are 24/8, 16/16 and 8/24, so each
                // edge gets 24 and each gap between seats gets 8+16 = 24. Integer division can
                // shift a pixel when the spacing is not a multiple of three.
                horizontalLeftSpacing = spacing - (count * spacing) / maxSize;
                horizontalRightSpacing = ((count + 1) * spacing) / maxSize;
                break;
            case 1010:
                verticalSpacing = DensityUtils.dpToPx(8.0f);
                break;
            case 1001:
                // Banners span edge to edge with no top gap.
                horizontalLeftSpacing = 0;
                horizontalRightSpacing = 0;
                break;
            case 1012:
                // Section headers take their top gap from a dimension resource, truncated to whole
                // pixels.
                verticalSpacing = ((int) AppContextHolder.getAppResources().getDimension(DimenIds.large_margin_top));
                break;
        }
        // The bottom is always zero, so the space between rows comes only from each row's top.
        outRect.set(horizontalLeftSpacing, verticalSpacing, horizontalRightSpacing, 0);
    }
}
